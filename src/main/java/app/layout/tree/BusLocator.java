package app.layout.tree;

import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.LayoutGraph;

/** Finds the bus a parent's children hang from. */
final class BusLocator {
    private BusLocator() {
    }

    /** The edge to the bus node: the parent's first out-edge; null when it has no children. */
    static Vertex findBusNode(GraphNode parent, LayoutGraph graph) {
        return parent.firstOut();
    }
}
