/*
 * Implements NodeVisitor with an apply that changes nothing, holding the VisitorHost given at
 * construction.
 */
package app.route.sort;

import app.graph.GraphNode;
import app.layout.LayoutGraph;
import app.layout.tree.NodeVisitor;

class NoOpVisitor implements NodeVisitor {
   private final VisitorHost host;

   NoOpVisitor(VisitorHost host) {
      this.host = host;
   }

   public void apply(LayoutGraph layoutGraph, GraphNode child) {
      // visited nodes need no handling here
   }
}
