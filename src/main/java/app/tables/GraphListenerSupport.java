package app.tables;

import app.graph.GraphNode;
import java.util.function.Consumer;

/**
 * Keeps a view refreshed by the graph it shows: listens to the graph's node updates, and moves that
 * listener to the new graph when the view's graph is replaced.
 */
class GraphListenerSupport implements Consumer<GraphNode> {
    private final GraphView view;

    GraphListenerSupport(GraphView view) {
        this.view = view;
        view.addPropertyChangeListener("Graph2D", new GraphChangeListener(this));
        attach(view.getGraph());
    }

    void detach(DiagramGraph graph) {
        graph.removeUpdateListener(this);
    }

    /** Listens to the graph; null is accepted. */
    void attach(DiagramGraph graph) {
        if (graph != null) {
            graph.addUpdateListener(this);
        }
    }

    void refresh() {
        view.updateView();
    }

    public void accept(GraphNode node) {
        refresh();
    }
}
