package app.graph;

/** One cell of an ItemList. */
public class ListCell {
    Object value;
    ListCell next;

    ListCell(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    /** The next cell, or null at the end. */
    public ListCell next() {
        return next;
    }
}
