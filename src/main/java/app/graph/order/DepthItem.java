package app.graph.order;

/**
 * Something placed on a level.
 */
interface DepthItem {
   Level getLevel();

   /**
    * A level at some depth.
    */
   interface Level {
      int getDepth();
   }
}
