package app.graph.order;

/**
 * Side codes as clockwise indices: north 0, east 1, south 2, west 3.
 */
final class Sides {
   private Sides() {
   }

   /**
    * The index of side, or dflt when the side is any or unknown.
    */
   static int toIndex(int side, int dflt) {
      switch(side) {
      case 1:
         return 0;
      case 4:
         return 1;
      case 2:
         return 2;
      case 8:
         return 3;
      default:
         return dflt;
      }
   }
}
