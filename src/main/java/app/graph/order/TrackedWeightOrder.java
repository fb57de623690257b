package app.graph.order;

import app.graph.Vertex;
import java.util.Comparator;

/**
 * PlainWeightOrder under the flow rule of EdgeOrder.compareEdges: an edge with an endpoint in no
 * layer and no set flow compares equal to every edge.
 */
class TrackedWeightOrder extends PlainWeightOrder {
   private final FlowMap flowMap;

   TrackedWeightOrder(int[] nodeLayers, Comparator layer, Comparator position, Comparator outSign, Comparator outRank,
                      Comparator inSign, Comparator inRank, FlowMap flowMap) {
      super(nodeLayers, layer, position, outSign, outRank, inSign, inRank);
      this.flowMap = flowMap;
   }

   public int compare(Object o1, Object o2) {
      return EdgeOrder.compareEdges((Vertex)o1, (Vertex)o2, super::compare, this.nodeLayers, this.flowMap);
   }
}
