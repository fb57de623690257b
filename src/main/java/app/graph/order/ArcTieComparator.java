/*
 * Orders Vertex objects by tables indexed through index(): kind first, then length, then the rank
 * of each vertex's target, then flag, then weight. For lengths and weights, any positive value
 * sorts ahead of a non-positive one, positive values compare ascending, and two non-positive
 * values tie. Every array must cover every index compared.
 */
package app.graph.order;

import app.graph.Vertex;
import app.util.Comparisons;
import java.util.Comparator;

final class ArcTieComparator implements Comparator {
   final byte[] kinds;
   final byte[] flags;
   final int[] lengths;
   final int[] weights;
   final int[] ranks;

   /**
    * The parameter order differs from NodeOrderComparator: ranks, kinds, lengths, flags, weights.
    */
   ArcTieComparator(int[] ranks, byte[] kinds, int[] lengths, byte[] flags, int[] weights) {
      this.ranks = ranks;
      this.kinds = kinds;
      this.flags = flags;
      this.lengths = lengths;
      this.weights = weights;
   }

   public int compare(Object o1, Object o2) {
      Vertex n1 = (Vertex)o1;
      Vertex n2 = (Vertex)o2;
      int i1 = n1.index();
      int i2 = n2.index();
      int res = Comparisons.compare(this.kinds[i1], this.kinds[i2]);
      if(res != 0) {
         return res;
      } else {
         int len1 = this.lengths[i1];
         int len2 = this.lengths[i2];
         if(len1 > 0) {
            if(len2 > 0) {
               return Comparisons.compare(len1, len2);
            }

            return -1;
         } else if(len2 > 0) {
            return 1;
         } else {
            // Reached only when both lengths are non-positive. The rank is read at the target
            // vertex's index, not at the compared vertex's own index.
            res = Comparisons.compare(this.ranks[n1.target().index()], this.ranks[n2.target().index()]);
            // Weights reuse len1 and len2 as scratch variables. Weights 5 and 0 give -1, 0 and 4
            // give 1, and 0 and 0 give 0.
            return res != 0? res : (res = Comparisons.compare(this.flags[i1], this.flags[i2])) != 0? res : ((len1 = this.weights[i1]) > 0?(len2 = this.weights[i2]) > 0?Comparisons.compare(len1, len2):-1:(len2 = this.weights[i2]) > 0?1:0);
         }
      }
   }
}
