package app.layout.tree;

/** A tree layouter. */
class Layouter {
}
