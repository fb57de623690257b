/*
 * Orders GraphNode objects by the int stored at their index() in the given array, reading a
 * negative entry v as -(v+1).
 */
package app.graph.order;

import app.graph.GraphNode;
import app.util.Comparisons;
import java.util.Comparator;

final class IndexClampComparator implements Comparator {
   final int[] indices;

   IndexClampComparator(int[] idx) {
      this.indices = idx;
   }

   public int compare(Object o1, Object o2) {
      int i1 = this.indices[((GraphNode)o1).index()];
      int i2 = this.indices[((GraphNode)o2).index()];
      // For example, -1 becomes 0 and -3 becomes 2, so an entry of -3 ties with an entry of 2.
      if(i1 < 0) {
         i1 = -(i1 + 1);
      }

      if(i2 < 0) {
         i2 = -(i2 + 1);
      }

      return Comparisons.compare(i1, i2);
   }
}
