/*
 * Keeps layouts in the order they are appended and hands the same graph to each in turn, so each
 * layout sees the changes made by the ones before it.
 */
package app.algorithms;

import app.layout.LayoutGraph;
import java.util.ArrayList;

/** Runs the appended layouts one after another. */
public class SequentialLayout implements Layout {
    private final ArrayList<Layout> layouts = new ArrayList<>();

    public void appendLayout(Layout layout) {
        layouts.add(layout);
    }

    public void doLayout(LayoutGraph graph) {
        for (Layout layout : layouts) {
            layout.doLayout(graph);
        }
    }
}
