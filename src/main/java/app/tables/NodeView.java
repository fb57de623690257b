package app.tables;

import app.graph.GraphNode;

/** The visual object of one node of a DiagramGraph; an invisible one is not painted. */
public class NodeView {
    private final DiagramGraph graph;
    private final GraphNode node;
    private boolean visible = true;

    public NodeView(DiagramGraph graph, GraphNode node) {
        this.graph = graph;
        this.node = node;
    }

    public DiagramGraph getGraph() {
        return graph;
    }

    public GraphNode getNode() {
        return node;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
