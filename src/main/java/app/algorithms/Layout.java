package app.algorithms;

import app.layout.LayoutGraph;

/** A layout step that changes the geometry of a graph in place. */
public interface Layout {
    void doLayout(LayoutGraph graph);
}
