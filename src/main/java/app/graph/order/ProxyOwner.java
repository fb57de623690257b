package app.graph.order;

/**
 * What a proxy belongs to.
 */
interface ProxyOwner {
}
