package app.route.sort;

import app.graph.Vertex;
import java.util.Comparator;

/**
 * Orders the self-loops of one node so that loops whose ends lie on one side or on adjacent sides
 * come before loops between opposite sides, which then take the outer lanes around them.
 */
class CellEdgeComparator implements Comparator {
   private final RouteBuilder builder;

   CellEdgeComparator(RouteBuilder builder) {
      this.builder = builder;
   }

   public int compare(Object o1, Object o2) {
      return Boolean.compare(this.isOpposite(o1), this.isOpposite(o2));
   }

   private boolean isOpposite(Object edge) {
      Vertex v = (Vertex)edge;
      int d1 = RouterConfig.toDirection(this.builder.sourceConstraint(v).side(), 2);
      int d2 = RouterConfig.toDirection(this.builder.targetConstraint(v).side(), 0);
      return (d2 + 8 - d1 & 3) == 2;
   }
}
