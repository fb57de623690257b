package app.graph.order;

import java.util.ArrayList;

/**
 * The layers in order, 0..size-1.
 */
class Layers {
   private final ArrayList<Layer> layers = new ArrayList<>();

   /**
    * Appends a new empty layer and returns it.
    */
   Layer add() {
      Layer layer = new Layer();
      this.layers.add(layer);
      return layer;
   }

   int size() {
      return this.layers.size();
   }

   Layer layer(int i) {
      return this.layers.get(i);
   }
}
