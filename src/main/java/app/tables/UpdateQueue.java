package app.tables;

public interface UpdateQueue {
    /** Sets up the edge's state once it holds the configuration this queue belongs to. */
    void initialize(ConfigurableEdge edge);
}
