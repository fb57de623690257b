package app.layout;

import app.algorithms.Layout;
import app.graph.DataProvider;
import app.options.OptionHandler;
import app.tables.DiagramGraph;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * A layout module: start(graph) builds its options once and runs doLayout on the graph, which
 * changes in place.
 */
public abstract class AbstractLayouter {
    private final String name;
    private final HashMap<Object, LinkedList<DataProvider>> backups = new HashMap<>();
    private DiagramGraph graph;
    private OptionHandler options;

    protected AbstractLayouter(String name) {
        this.name = name;
    }

    protected abstract OptionHandler createLayoutOptions();

    protected abstract void doLayout();

    public void start(DiagramGraph graph) {
        this.graph = graph;
        getOptionHandler();
        doLayout();
    }

    /** The options, built on first use; set their items' values before start to change them. */
    public OptionHandler getOptionHandler() {
        if (options == null) {
            options = createLayoutOptions();
        }
        return options;
    }

    protected DiagramGraph getViewGraph() {
        return graph;
    }

    protected void launchLayout(Layout layout) {
        layout.doLayout(graph);
    }

    /** Saves the provider under key, or its absence; backups of one key are restored last first. */
    protected void backupDataProvider(DiagramGraph g, Object key) {
        backups.computeIfAbsent(key, k -> new LinkedList<>()).push(g.dataProvider(key));
    }

    protected void restoreDataProvider(DiagramGraph g, Object key) {
        LinkedList<DataProvider> saved = backups.get(key);
        g.addDataProvider(key, saved == null || saved.isEmpty() ? null : saved.pop());
    }
}
