package app.graph.order;

/**
 * Ascending sign with unset last: negative, zero, positive, unset.
 */
class UnsetLastSignComparator extends UnorderedSignComparator {
   UnsetLastSignComparator(byte[] signs) {
      super(signs);
   }

   int key(byte sign) {
      return sign == EdgeOrder.UNSET ? 2 : sign;
   }
}
