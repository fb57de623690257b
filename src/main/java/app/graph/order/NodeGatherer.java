package app.graph.order;

/**
 * Owner of result collectors.
 */
class NodeGatherer {
}
