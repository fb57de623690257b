package app.spacing.solver;

/**
 * Heap entry holding a key, a value and an int index; package code sets these fields directly.
 */
public class HeapNode
{
    Object value;

    Object key;

    int index;

    HeapNode(Object k, Object v, int idx) {
        key = k;
        value = v;
        index = idx;
    }

    public Object getValue() {
        return value;
    }

    public Object getKey() {
        return key;
    }
}
