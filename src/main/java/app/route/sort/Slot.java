/*
 * Mutable holder of per-slot values, identified by an index fixed at construction.
 */
package app.route.sort;

final class Slot {
   final int index;
   byte dir;
   int order;
   double weight;
   boolean done;
   int x;
   int count;

   Slot(int index) {
      this.index = index;
   }
}
