package app.layout.tree;

import app.graph.GraphNode;

/** The subtree being laid out, given by its root. */
class LayoutGraphContext {
    private final GraphNode rootNode;

    LayoutGraphContext(GraphNode rootNode) {
        this.rootNode = rootNode;
    }

    GraphNode getRootNode() {
        return rootNode;
    }
}
