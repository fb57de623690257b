package app.graph.order;

/**
 * Tag passed to a package constructor; never read.
 */
class DepthOwner {
}
