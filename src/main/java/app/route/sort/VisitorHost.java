package app.route.sort;

import app.layout.tree.NodeVisitor;

/** Hands out the visitor that leaves every node as it is. */
class VisitorHost {
   NodeVisitor createVisitor() {
      return new NoOpVisitor(this);
   }
}
