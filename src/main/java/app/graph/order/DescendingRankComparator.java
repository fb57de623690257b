/*
 * Negates each rank before the ascending compare, so higher ranks come first.
 */
package app.graph.order;

/**
 * Descending rank.
 */
class DescendingRankComparator extends AscendingRankComparator {
   DescendingRankComparator(int[] ranks) {
      super(ranks);
   }

   int key(int rank) {
      return -rank;
   }
}
