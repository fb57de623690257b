package app.tables;

import app.graph.Vertex;

/** The visual object of one edge of a DiagramGraph. */
public class EdgeView {
    /** Stays false. */
    public static boolean DEBUG;
    private final DiagramGraph graph;
    private final Vertex edge;

    public EdgeView(DiagramGraph graph, Vertex edge) {
        this.graph = graph;
        this.edge = edge;
    }

    public DiagramGraph getGraph() {
        return graph;
    }

    public Vertex getEdge() {
        return edge;
    }
}
