package app.tables;

import app.graph.GraphNode;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Takes the content of a group, every node nested in it not taken yet, and follows the edges that
 * leave the group: those to top-level nodes and into other groups not taken yet.
 */
final class GroupStep implements StepTask {
    private final GraphWalker walker;
    private final GraphNode group;
    private final ArrayList content = new ArrayList();
    private int next;
    private ReachableEdgeIterator edges;

    GroupStep(GraphWalker walker, GraphNode group) {
        this.walker = walker;
        this.group = group;
        collect(group);
    }

    private void collect(GraphNode parent) {
        for (Iterator i = walker.hierarchy.getChildren(parent); i.hasNext();) {
            GraphNode node = (GraphNode) i.next();
            content.add(node);
            if (walker.hierarchy.isGroup(node)) {
                collect(node);
            }
        }
    }

    public boolean tryFinish() {
        while (edges == null || edges.tryFinish()) {
            edges = null;
            if (next == content.size()) {
                return true;
            }
            GraphNode node = (GraphNode) content.get(next++);
            if (walker.take(node)) {
                edges = new ReachableEdgeIterator(walker, group, node);
            }
        }
        return false;
    }
}
