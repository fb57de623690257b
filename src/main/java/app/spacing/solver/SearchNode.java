package app.spacing.solver;

/** A node of a search; heapNode is set exactly while it waits in an EventQueue. */
public class SearchNode {
    HeapNode heapNode;
    boolean marked;

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
