/*
 * Declares one check: whether a Port meets the rectangle x, y, w, h.
 */
package app.tables;

import java.awt.geom.Point2D;

public interface PortIntersectionTest {
    boolean intersects(Port port, double x, double y, double w, double h, Point2D source);
}
