package app.graph;

import java.util.HashMap;

/** A DataProvider whose values are set per node or edge; a missing int reads as 0. */
public class DataMap implements DataProvider, RowProvider {
    private final HashMap<Object, Object> values = new HashMap<>();

    public Object get(Object element) {
        return values.get(element);
    }

    public void set(Object element, Object value) {
        values.put(element, value);
    }

    public int getInt(Object element) {
        Object v = values.get(element);
        return v == null ? 0 : ((Number) v).intValue();
    }

    public void setInt(Object element, int value) {
        values.put(element, value);
    }
}
