package app.layout.tree;

/** A horizontal span from left to right. */
class Extent {
    private final double left;
    private final double right;

    Extent(double left, double right) {
        this.left = left;
        this.right = right;
    }

    double getLeft() {
        return left;
    }

    double getRight() {
        return right;
    }
}
