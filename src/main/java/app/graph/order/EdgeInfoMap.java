package app.graph.order;

import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.HashMap;

/**
 * An entry per edge, created on first access and live.
 */
class EdgeInfoMap {
   private final HashMap<Vertex, Entry> entries = new HashMap<>();

   Entry get(Vertex edge) {
      return this.entries.computeIfAbsent(edge, e -> new Entry());
   }

   /**
    * The side constraint at the edge's source end, or null for none.
    */
   static class Entry {
      SideConstraint constraint;

      SideConstraint getConstraint() {
         return this.constraint;
      }
   }
}
