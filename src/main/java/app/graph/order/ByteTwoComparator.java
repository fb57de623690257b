package app.graph.order;

/**
 * Descending sign: positive, zero, negative, unset.
 */
class ByteTwoComparator extends ByteNoneComparator {
   ByteTwoComparator(byte[] signs) {
      super(signs);
   }

   int key(byte sign) {
      return -sign;
   }
}
