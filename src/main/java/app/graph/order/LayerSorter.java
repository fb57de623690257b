package app.graph.order;

/**
 * Owner of layer id comparators.
 */
class LayerSorter {
}
