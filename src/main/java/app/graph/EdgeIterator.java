package app.graph;

/** A cursor over a fixed sequence of edges, taken when the cursor is made. */
public class EdgeIterator {
    private final Vertex[] edges;
    private int pos;

    public EdgeIterator(Vertex[] edges) {
        this.edges = edges;
    }

    public boolean ok() {
        return pos < edges.length;
    }

    public Vertex current() {
        return edges[pos];
    }

    public void next() {
        pos++;
    }

    public void toFirst() {
        pos = 0;
    }
}
