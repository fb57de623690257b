package app.graph;

/** The cursor that Graph.nodes() gives over the graph's nodes. */
public class NodeIterator extends NodeCursor {
    public NodeIterator(Object[] nodes) {
        super(nodes);
    }
}
