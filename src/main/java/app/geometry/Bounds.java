/*
 * A Rectangle2D.Double under its own type, built from the top-left x and y plus the width and
 * height.
 */
package app.geometry;

import java.awt.geom.Rectangle2D;

/** An axis-parallel bounding box. */
public class Bounds extends Rectangle2D.Double {
    public Bounds(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
