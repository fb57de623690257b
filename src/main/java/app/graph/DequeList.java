package app.graph;

/** An ItemList that also takes values at its front. */
public class DequeList extends ItemList {
    public void pushFront(Object value) {
        ListCell cell = new ListCell(value);
        cell.next = first;
        first = cell;
        if (last == null) {
            last = cell;
        }
        size++;
    }

    public void clear() {
        first = null;
        last = null;
        size = 0;
    }
}
