package app.graph;

/** A DataMap keyed by edge. */
public class EdgeMap extends DataMap {
}
