package app.graph.order;

import app.graph.GraphNode;

/**
 * Visits pairs of nodes.
 */
interface NodePairVisitor {
   void accept(GraphNode from, GraphNode to);
}
