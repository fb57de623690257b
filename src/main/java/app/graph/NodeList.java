package app.graph;

/** An ItemList of nodes. */
public class NodeList extends ItemList {
    /** A cursor over the nodes as they are now. */
    public NodeCursor head() {
        return new NodeCursor(toArray());
    }
}
