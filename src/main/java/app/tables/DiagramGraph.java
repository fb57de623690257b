package app.tables;

import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.function.Consumer;

/**
 * The graph a GraphView shows: a LayoutGraph whose nodes, edges and bends can be selected. Each
 * node's NodeShape is its nodeLayout, and each edge's bends are the Bends of its edgeLayout.
 */
public class DiagramGraph extends LayoutGraph {
    private final LinkedHashSet<Object> selection = new LinkedHashSet<>();
    private final HashMap<GraphNode, NodeView> views = new HashMap<>();
    private final ArrayList<Consumer<GraphNode>> listeners = new ArrayList<>();

    /** Selects or deselects a node, an edge or a bend. */
    public void setSelected(Object item, boolean selected) {
        if (selected) {
            selection.add(item);
        } else {
            selection.remove(item);
        }
    }

    public boolean isSelected(Object item) {
        return selection.contains(item);
    }

    /** The selected nodes, in the order they were selected. */
    public NodeCursor selectedNodes() {
        return new NodeCursor(selection.stream().filter(o -> o instanceof GraphNode).toArray());
    }

    /** The selected bends, in the order they were selected. */
    public BendCursor selectedBends() {
        return new BendCursor(selection.stream().filter(o -> o instanceof Bend).toArray());
    }

    /** The node's view, made once; a GraphView paints the node through it. */
    public NodeView nodeView(GraphNode node) {
        return views.computeIfAbsent(node, n -> new NodeView(this, n));
    }

    /** Tells the update listeners, such as the views showing this graph, that the node changed. */
    public void update(GraphNode node) {
        for (Consumer<GraphNode> l : listeners) {
            l.accept(node);
        }
    }

    public void addUpdateListener(Consumer<GraphNode> listener) {
        listeners.add(listener);
    }

    public void removeUpdateListener(Consumer<GraphNode> listener) {
        listeners.remove(listener);
    }
}
