package app.util;

/** An order over objects, given as a three-way comparison. */
public interface Ordering {
    int compare(Object o1, Object o2);
}
