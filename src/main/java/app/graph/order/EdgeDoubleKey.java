/*
 * Adapts an EdgeIntMap to DoubleMapper: each key's stored int value comes back widened to a
 * double.
 */
package app.graph.order;

import app.graph.EdgeIntMap;
import app.util.DoubleMapper;

class EdgeDoubleKey extends DoubleMapper {
    private final EdgeIntMap edge2Priority;

    EdgeDoubleKey(EdgeIntMap edge2Priority) {
        this.edge2Priority = edge2Priority;
    }

    public double getDouble(Object key) {
        return edge2Priority.getInt(key);
    }
}
