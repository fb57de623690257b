package app.graph.order;

/**
 * A span [from, to] of type 0 to 3.
 */
class ArcSpan {
   final double from;
   final double to;
   private final byte type;

   ArcSpan(byte type, double from, double to) {
      this.type = type;
      this.from = from;
      this.to = to;
   }

   byte type() {
      return this.type;
   }
}
