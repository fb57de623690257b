package app.graph.order;

/**
 * Switches read by this package; they stay false.
 */
class Flags {
   static boolean altMode;
}
