/*
 * Step task that walks the edge cursor of one node and passes qualifying vertices to the walker's
 * enqueue, advancing only while the walker has no pending work. tryFinish returns true once the
 * cursor is exhausted.
 */
package app.tables;

import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.Vertex;

final class ReachableEdgeIterator implements StepTask {
    private final GraphNode startNode;
    private final EdgeIterator cursor;
    private final GraphWalker walker;

    ReachableEdgeIterator(final GraphWalker walker, final GraphNode startNode, final GraphNode node) {
        this.walker = walker;
        this.startNode = startNode;
        this.cursor = node.edges();
        this.cursor.toFirst();
    }

    // Works through the edges only while no other work is pending.
    public boolean tryFinish() {
        final boolean debug = EdgeView.DEBUG;
        boolean empty;
        while (true) {
            if (this.cursor.ok()) {
                empty = this.walker.pending.isEmpty();
                if (debug) {
                    break;
                }
                if (empty) {
                    final Vertex current = this.cursor.current();
                    final GraphNode parent = this.walker.hierarchy.getParent(current.getNode());
                    // Enqueued only if unmarked, its node's parent is not startNode, and that
                    // parent is the root or not yet visited; the root test comes first, so visited
                    // is never read for the root.
                    if (!current.isMarked() && (parent == GraphWalker.getRoot(this.walker) || !this.walker.visited.get(parent.index())) && parent != this.startNode) {
                        this.walker.enqueue(current);
                    }
                    this.cursor.next();
                    if (!debug) {
                    	continue;
                    }
                }
            }
            // With work pending the cursor is still ok, so the result is false; once the cursor
            // runs out, it is true.
            empty = this.cursor.ok();
            break;
        }
        return !empty;
    }
}
