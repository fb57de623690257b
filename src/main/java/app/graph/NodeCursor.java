package app.graph;

/** A cursor over a fixed sequence of nodes (or of bends, for BendCursor), taken when it is made. */
public class NodeCursor {
    private final Object[] nodes;
    private int pos;

    public NodeCursor(Object[] nodes) {
        this.nodes = nodes;
    }

    public boolean isValid() {
        return pos < nodes.length;
    }

    public Object value() {
        return nodes[pos];
    }

    public void next() {
        pos++;
    }
}
