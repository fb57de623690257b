package app.graph;

/** A DataMap keyed by edge, holding an int. */
public class EdgeIntMap extends DataMap {
}
