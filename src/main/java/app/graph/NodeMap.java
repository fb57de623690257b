package app.graph;

/** A DataMap keyed by node. */
public class NodeMap extends DataMap {
}
