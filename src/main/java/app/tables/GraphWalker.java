package app.tables;

import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.Vertex;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Walks a grouped graph depth first, taking a group with all its content as one unit. The walk
 * starts at each top-level node in the hierarchy's order and follows each edge to its target. An
 * edge reaching a node inside a group not taken yet takes that group; an edge between nodes of
 * one group, or into a group already taken, is not followed. Every node is taken once.
 */
public class GraphWalker {
    final GroupHierarchy hierarchy;
    /** Edges taken but not yet followed. */
    final LinkedList pending = new LinkedList();
    /** The unfinished steps; the last one runs next. */
    final List tasks = new ArrayList();
    /** The nodes taken, by index. */
    final BitSet visited = new BitSet();
    private final List order = new ArrayList();

    public GraphWalker(GroupHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    /** The group the walk starts in: the top level, whose parent is null. */
    static GraphNode getRoot(GraphWalker walker) {
        return null;
    }

    /**
     * Runs the walk and returns the nodes in the order it takes them. The edges it takes are
     * left marked; those are all edges it met except the ones it does not follow. It starts with
     * every edge of the graph unmarked.
     */
    public List walk() {
        Iterator top = hierarchy.getChildren(getRoot(this));
        if (top.hasNext()) {
            for (EdgeIterator it = ((GraphNode) top.next()).getLayout().edges(); it.ok(); it.next()) {
                it.current().setMarked(false);
            }
        }
        tasks.add(new NodeIterator(this));
        while (!pending.isEmpty() || !tasks.isEmpty()) {
            if (!pending.isEmpty()) {
                reach(((Vertex) pending.removeFirst()).getNode());
            } else {
                int last = tasks.size() - 1;
                if (((StepTask) tasks.get(last)).tryFinish()) {
                    tasks.remove(last);
                }
            }
        }
        return order;
    }

    void enqueue(Vertex edge) {
        edge.setMarked(true);
        pending.add(edge);
    }

    /** Marks the node taken; false when it was taken before. */
    boolean take(GraphNode node) {
        if (visited.get(node.index())) {
            return false;
        }
        visited.set(node.index());
        order.add(node);
        return true;
    }

    /** Takes the node, or the outermost group around it that is not taken yet. */
    private void reach(GraphNode node) {
        for (GraphNode p = hierarchy.getParent(node); p != getRoot(this) && !visited.get(p.index()); p = hierarchy.getParent(node)) {
            node = p;
        }
        if (!visited.get(node.index())) {
            tasks.add(new NodeStep(this, node));
            if (hierarchy.isGroup(node)) {
                tasks.add(new GroupStep(this, node));
            }
        }
    }
}
