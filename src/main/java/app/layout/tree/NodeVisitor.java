package app.layout.tree;

import app.graph.GraphNode;
import app.layout.LayoutGraph;

/** Visits the nodes of a LayoutGraph one at a time. */
public interface NodeVisitor {
    void apply(LayoutGraph graph, GraphNode node);
}
