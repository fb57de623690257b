/*
 * Orders DepthItem objects ascending by the depth of the level each one returns from getLevel.
 */
package app.graph.order;

import app.util.Comparisons;
import java.util.Comparator;

class DepthComparator implements Comparator {
   private DepthComparator() {
   }

   public int compare(Object o1, Object o2) {
      DepthItem c1 = (DepthItem) o1;
      DepthItem c2 = (DepthItem) o2;
      return Comparisons.compare(c1.getLevel().getDepth(), c2.getLevel().getDepth());
   }

   /**
    * Ignores its argument and delegates to the private constructor.
    */
   DepthComparator(DepthOwner access) {
      this();
   }
}
