package app.route.sort;

import app.layout.SideConstraint;

/** Settings of the self-loop router, and the mapping from side codes to directions. */
class RouterConfig {
   /** The direction of the side code, as SideConstraint.toDirection gives it. */
   static int toDirection(byte side, int dflt) {
      return SideConstraint.toDirection(side, dflt);
   }
}
