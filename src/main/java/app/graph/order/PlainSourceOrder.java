package app.graph.order;

import app.graph.GraphNode;
import app.graph.Vertex;
import java.util.Comparator;

/**
 * Like PlainWeightOrder for edges that share a target: their in end is their own end, and the
 * source is the far node.
 */
class PlainSourceOrder extends PlainWeightOrder {
   PlainSourceOrder(int[] nodeLayers, Comparator layer, Comparator position, Comparator inSign, Comparator inRank,
                    Comparator outSign, Comparator outRank) {
      super(nodeLayers, layer, position, inSign, inRank, outSign, outRank);
   }

   GraphNode far(Vertex edge) {
      return edge.source();
   }
}
