package app.graph.order;

import app.graph.Vertex;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Compares edges by their sign class in signs, held by reference. This mode ignores the sign, so
 * all edges compare equal; the subclasses give each mode's key.
 */
class UnorderedSignComparator implements Comparator {
   final byte[] signs;

   UnorderedSignComparator(byte[] signs) {
      this.signs = signs;
   }

   int key(byte sign) {
      return 0;
   }

   public int compare(Object o1, Object o2) {
      return Comparisons.compare(this.key(this.signs[((Vertex)o1).index()]), this.key(this.signs[((Vertex)o2).index()]));
   }
}
