package app.graph.order;

/**
 * Descending sign: positive, zero, negative, unset.
 */
class DescendingSignComparator extends UnorderedSignComparator {
   DescendingSignComparator(byte[] signs) {
      super(signs);
   }

   int key(byte sign) {
      return -sign;
   }
}
