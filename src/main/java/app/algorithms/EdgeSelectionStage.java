package app.algorithms;

import app.graph.DataProvider;
import app.layout.LayoutGraph;

/**
 * Runs the core layout on a set of edges, which it registers under the selection key for the
 * core: the edges the provider under SELECTION_KEY marks when selectionOnly is set (all when that
 * provider is missing), otherwise every edge. The key's former provider is back afterwards.
 */
public class EdgeSelectionStage implements Layout {
    public static final Object SELECTION_KEY = "EdgeSelectionStage.SELECTION_KEY";

    private Object selectionKey = SELECTION_KEY;
    private boolean selectionOnly;
    private Layout core;

    public void setSelectionKey(Object selectionKey) {
        this.selectionKey = selectionKey;
    }

    public void setSelectionOnly(boolean selectionOnly) {
        this.selectionOnly = selectionOnly;
    }

    public void setCoreLayout(Layout core) {
        this.core = core;
    }

    public void doLayout(LayoutGraph graph) {
        DataProvider marked = selectionOnly ? graph.dataProvider(SELECTION_KEY) : null;
        DataProvider old = graph.dataProvider(selectionKey);
        graph.addDataProvider(selectionKey, e -> marked == null || Boolean.TRUE.equals(marked.get(e)));
        try {
            core.doLayout(graph);
        } finally {
            graph.addDataProvider(selectionKey, old);
        }
    }
}
