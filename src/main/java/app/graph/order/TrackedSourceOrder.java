/*
 * Orders edges that share a target, keyed on their sources, under the flow rule of compareEdges.
 */
package app.graph.order;

import app.graph.GraphNode;
import app.graph.Vertex;
import java.util.Comparator;

/**
 * PlainSourceOrder under the flow rule of EdgeOrder.compareEdges.
 */
class TrackedSourceOrder extends TrackedWeightOrder {
   /**
    * The in sign and rank fill the own-end slots, so they compare first.
    */
   TrackedSourceOrder(int[] nodeLayers, Comparator layer, Comparator position, Comparator inSign, Comparator inRank,
                      Comparator outSign, Comparator outRank, FlowMap flowMap) {
      super(nodeLayers, layer, position, inSign, inRank, outSign, outRank, flowMap);
   }

   GraphNode far(Vertex edge) {
      return edge.source();
   }
}
