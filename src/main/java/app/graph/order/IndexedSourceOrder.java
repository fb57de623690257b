package app.graph.order;

import java.util.Comparator;

/**
 * Orders edges that share a target by in sign, in rank, then the source's position.
 */
class IndexedSourceOrder extends PlainSourceOrder {
   IndexedSourceOrder(int[] nodeLayers, Comparator position, Comparator inSign, Comparator inRank) {
      super(nodeLayers, null, position, inSign, inRank, null, null);
   }
}
