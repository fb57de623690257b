package app.tables;

/** Marks objects that have a min and a max corner. */
public interface Bounded {
}
