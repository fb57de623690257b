/*
 * Copies a box's left x and width at construction, so later changes to the box don't show here.
 */
package app.layout.tree;

import java.awt.geom.Rectangle2D;

/** A node's box along the layout's horizontal axis. */
class NodeDimensions {
    private final double x;
    private final double width;

    NodeDimensions(LayoutConfig config, Rectangle2D box) {
        this.x = box.getX();
        this.width = box.getWidth();
    }

    double getX() {
        return x;
    }

    double getWidth() {
        return width;
    }

    /**
     * For x 10 and width 30 the centre is 25.
     */
    double getCenter() {
        return x + width / 2;
    }
}
