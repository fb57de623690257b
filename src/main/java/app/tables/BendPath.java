package app.tables;

/** The bends of one edge, ordered from source to target. */
public interface BendPath {
    Bend getBend(int i);

    int bendCount();
}
