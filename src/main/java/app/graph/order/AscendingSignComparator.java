package app.graph.order;

/**
 * Ascending sign: unset, negative, zero, positive.
 */
class AscendingSignComparator extends UnorderedSignComparator {
   AscendingSignComparator(byte[] signs) {
      super(signs);
   }

   int key(byte sign) {
      return sign;
   }
}
