package app.graph.order;

/**
 * Ascending rank, with unranked edges (rank 0) last.
 */
class UnrankedLastRankComparator extends AscendingRankComparator {
   UnrankedLastRankComparator(int[] ranks) {
      super(ranks);
   }

   int key(int rank) {
      return rank == 0 ? Integer.MAX_VALUE : rank;
   }
}
