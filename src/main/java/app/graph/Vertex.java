package app.graph;

/** An edge of a Graph, from source() to target(). */
public class Vertex {
    private final Graph graph;
    int index;
    GraphNode source;
    GraphNode target;
    Vertex prevOut;
    Vertex nextOut;
    Vertex prevIn;
    Vertex nextIn;
    private boolean marked;

    Vertex(Graph graph, GraphNode source, GraphNode target) {
        this.graph = graph;
        this.source = source;
        this.target = target;
    }

    public int index() {
        return index;
    }

    public Graph graph() {
        return graph;
    }

    public GraphNode source() {
        return source;
    }

    public GraphNode target() {
        return target;
    }

    /** The node this edge leads to, its target. */
    public GraphNode getNode() {
        return target;
    }

    /** The next out-edge of the same source, or null. */
    public Vertex nextOut() {
        return nextOut;
    }

    /** The next in-edge of the same target, or null. */
    public Vertex nextIn() {
        return nextIn;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
