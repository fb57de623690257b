package app.graph.order;

import app.graph.Vertex;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Compares edges ascending by their rank in ranks, held by reference; the subclasses give other
 * keys.
 */
class AscendingRankComparator implements Comparator {
   final int[] ranks;

   AscendingRankComparator(int[] ranks) {
      this.ranks = ranks;
   }

   int key(int rank) {
      return rank;
   }

   public int compare(Object o1, Object o2) {
      return Comparisons.compare(this.key(this.ranks[((Vertex)o1).index()]), this.key(this.ranks[((Vertex)o2).index()]));
   }
}
