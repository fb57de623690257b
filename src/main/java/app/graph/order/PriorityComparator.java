package app.graph.order;

import app.graph.Vertex;
import app.layout.EdgePriority;
import app.layout.LayoutGraph;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Orders edges ascending by one priority: at the out end (priority) or the in end (altPriority),
 * primary or secondary. Equal priorities compare equal.
 */
final class PriorityComparator implements Comparator {
   private final LayoutGraph graph;
   private final boolean outEnd;
   private final boolean secondary;

   PriorityComparator(LayoutGraph graph, boolean outEnd, boolean secondary) {
      this.graph = graph;
      this.outEnd = outEnd;
      this.secondary = secondary;
   }

   private double value(Object edge) {
      EdgePriority p = this.outEnd ? this.graph.priority((Vertex)edge) : this.graph.altPriority((Vertex)edge);
      return this.secondary ? p.secondary : p.primary;
   }

   public int compare(Object o1, Object o2) {
      return Comparisons.compare(this.value(o1), this.value(o2));
   }
}
