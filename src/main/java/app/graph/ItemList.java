/*
 * A singly linked list that keeps first, last and size: add appends after last, and toArray walks
 * the cells from first. sort copies the values out, sorts that array, and then writes the values
 * back into the same cells, so the cells and their count stay unchanged.
 */
package app.graph;

import app.util.Sorter;
import java.util.Comparator;

/** An ordered list of linked cells. */
public class ItemList {
    ListCell first;
    ListCell last;
    int size;

    public void add(Object value) {
        ListCell cell = new ListCell(value);
        // On an empty list the new cell becomes both first and last.
        if (last == null) {
            first = cell;
        } else {
            last.next = cell;
        }
        last = cell;
        size++;
    }

    public int size() {
        return size;
    }

    public ListCell firstCell() {
        return first;
    }

    public Object[] toArray() {
        Object[] values = new Object[size];
        int i = 0;
        // Relies on size matching the number of linked cells; otherwise the array is too short or
        // has trailing nulls.
        for (ListCell c = first; c != null; c = c.next) {
            values[i++] = c.value;
        }
        return values;
    }

    /** Sorts the values in place; equal values keep their order. */
    public void sort(Comparator comparator) {
        Object[] values = toArray();
        Sorter.sort(values, 0, values.length, comparator);
        int i = 0;
        for (ListCell c = first; c != null; c = c.next) {
            c.value = values[i++];
        }
    }
}
