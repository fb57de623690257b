package app.graph.order;

import app.layout.SideConstraint;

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
      return SideConstraint.toDirection(side, dflt);
   }
}
