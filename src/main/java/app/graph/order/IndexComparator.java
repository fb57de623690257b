/*
 * Orders GraphNode objects ascending by the int stored at their index() in the array. The array is
 * held by reference, so later writes to it change the order.
 */
package app.graph.order;

import app.graph.GraphNode;
import app.util.Comparisons;
import java.util.Comparator;

final class IndexComparator implements Comparator {
   final int[] indices;

   IndexComparator(int[] idx) {
      this.indices = idx;
   }

   public int compare(Object o1, Object o2) {
      int i1 = this.indices[((GraphNode)o1).index()];
      int i2 = this.indices[((GraphNode)o2).index()];
      return Comparisons.compare(i1, i2);
   }
}
