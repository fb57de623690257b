package app.graph;

/** A value per node or edge. */
public interface DataProvider {
    /** The value for the element, or null. */
    Object get(Object element);
}
