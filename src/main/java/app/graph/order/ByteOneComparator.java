package app.graph.order;

/**
 * Ascending sign: unset, negative, zero, positive.
 */
class ByteOneComparator extends ByteNoneComparator {
   ByteOneComparator(byte[] signs) {
      super(signs);
   }

   int key(byte sign) {
      return sign;
   }
}
