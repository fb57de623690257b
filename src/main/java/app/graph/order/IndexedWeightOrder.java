package app.graph.order;

import java.util.Comparator;

/**
 * Orders edges that share a source by out sign, out rank, then the target's position.
 */
class IndexedWeightOrder extends PlainWeightOrder {
   IndexedWeightOrder(int[] nodeLayers, Comparator position, Comparator outSign, Comparator outRank) {
      super(nodeLayers, null, position, outSign, outRank, null, null);
   }
}
