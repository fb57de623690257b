package app.geometry;

/** Called once for each candidate pair of items. */
public interface PairHandler {
    void handle(Object first, Object second);
}
