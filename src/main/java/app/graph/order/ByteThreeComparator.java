package app.graph.order;

/**
 * Ascending sign with unset last: negative, zero, positive, unset.
 */
class ByteThreeComparator extends ByteNoneComparator {
   ByteThreeComparator(byte[] signs) {
      super(signs);
   }

   int key(byte sign) {
      return sign == EdgeOrder.UNSET ? 2 : sign;
   }
}
