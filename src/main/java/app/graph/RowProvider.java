package app.graph;

/** An int per node, such as the row a node lies in. */
public interface RowProvider {
    int getInt(Object node);
}
