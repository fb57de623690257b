package app.layout.tree;

/** A tree layout pass. */
class LayoutAlgorithm {
}
