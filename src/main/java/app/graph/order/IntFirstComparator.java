package app.graph.order;

/**
 * Descending rank.
 */
class IntFirstComparator extends IntDefaultComparator {
   IntFirstComparator(int[] ranks) {
      super(ranks);
   }

   int key(int rank) {
      return -rank;
   }
}
