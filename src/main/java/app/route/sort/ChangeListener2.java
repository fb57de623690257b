package app.route.sort;

import app.graph.GraphNode;
import app.layout.LayoutGraph;
import app.layout.tree.NodeVisitor;

/**
 * Visitor that does nothing for any node, so passing it leaves the graph unchanged.
 */
class ChangeListener2 implements NodeVisitor {
   private final VisitorHost outer;

   ChangeListener2(VisitorHost outer) {
      this.outer = outer;
   }

   public void apply(LayoutGraph layoutGraph, GraphNode child) {
      // visited nodes need no handling here
   }
}
