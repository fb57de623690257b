package app.tables;

import app.graph.DataProvider;

/** Data providers made from a graph's selection. */
public final class SelectionProviders {
    private SelectionProviders() {
    }

    /** Answers true for the nodes and edges selected in the graph at the time of asking. */
    public static DataProvider fromSelection(DiagramGraph graph) {
        return graph::isSelected;
    }
}
