package app.graph;

/** A DataMap keyed by node, holding its position. */
public class NodeIndexMap extends DataMap {
}
