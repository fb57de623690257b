package app.route.sort;

/** Settings of the self-loop router, and the mapping from side codes to directions. */
class RouterConfig {
   /**
    * Maps side code 1 (north) to direction 0, 4 (east) to 1, 2 (south) to 2 and 8 (west) to 3;
    * any other code gives dflt.
    */
   static int toDirection(byte side, int dflt) {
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
