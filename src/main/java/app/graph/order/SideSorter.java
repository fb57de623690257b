package app.graph.order;

import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;
import app.layout.SideConstraint;

/**
 * Resolves the side constraints at an edge's ends from the graph's port constraints
 * (PortKeys.SOURCE and TARGET); an end without one gets an any-side constraint.
 */
class SideSorter {

   SideConstraint sourceConstraint(LayoutGraph graph, EdgeInfoMap info, Vertex edge) {
      return side(PortConstraint.sourceOf(graph, edge));
   }

   SideConstraint targetConstraint(LayoutGraph graph, EdgeInfoMap info, Vertex edge) {
      return side(PortConstraint.targetOf(graph, edge));
   }

   private static SideConstraint side(PortConstraint pc) {
      return pc == null ? SideConstraint.create((byte)0) : SideConstraint.create(pc.side(), pc.isStrong());
   }
}
