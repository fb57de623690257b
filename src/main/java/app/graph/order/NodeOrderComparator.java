/*
 * Orders Vertex objects by tables indexed through index(): kind, then length, then the rank of
 * each vertex's source, then flag, then weight. For lengths and weights, positive values sort
 * ahead of non-positive ones and compare ascending, and two non-positive values tie. Note that the
 * constructor takes ranks, flags, weights, kinds, lengths in that order.
 */
package app.graph.order;

import app.graph.Vertex;
import app.util.Comparisons;
import java.util.Comparator;

class NodeOrderComparator implements Comparator {

   final int[] ranks;
   final byte[] flags;
   final byte[] kinds;
   final int[] weights;
   final int[] lengths;

   NodeOrderComparator(int[] ranks, byte[] flags, int[] weights, byte[] kinds, int[] lengths) {
      this.ranks = ranks;
      this.flags = flags;
      this.kinds = kinds;
      this.weights = weights;
      this.lengths = lengths;
   }

   public int compare(Object o1, Object o2) {
      Vertex n1 = (Vertex) o1;
      Vertex n2 = (Vertex) o2;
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
            // Reached only when both lengths are non-positive. The rank is read at the source
            // vertex's index.
            res = Comparisons.compare(this.ranks[n1.source().index()], this.ranks[n2.source().index()]);
            // Weights reuse len1 and len2 as scratch variables. Weights 5 and 0 give -1, and 0 and
            // 0 give 0.
            return res != 0? res : (res = Comparisons.compare(this.flags[i1], this.flags[i2])) != 0? res : ((len1 = this.weights[i1]) > 0?(len2 = this.weights[i2]) > 0?Comparisons.compare(len1, len2):-1:(len2 = this.weights[i2]) > 0?1:0);
         }
      }
   }
}
