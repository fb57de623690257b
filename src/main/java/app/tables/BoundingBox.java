/*
 * Holds a mutable box as two corner points, min and max, which the constructors and setters
 * replace and the getters return as stored.
 */
package app.tables;

import app.geom.Point;

public class BoundingBox implements Bounded {

    private Point min;
    private Point max;

    public BoundingBox() {
        // The default box spans from the origin to Double.MAX_VALUE on both axes, covering every
        // non-negative finite coordinate.
        this(0.0, 0.0, Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public BoundingBox(double minX, double minY, double maxX, double maxY) {
        this(new Point(minX, minY), new Point(maxX, maxY));
    }

    /**
     * Both points are kept as given, with no check that min lies below max.
     */
    public BoundingBox(Point min, Point max) {
        this.min = min;
        this.max = max;
    }

    public void setMin(Point min) {
        this.min = min;
    }

    public Point getMin() {
        return min;
    }

    public void setMax(Point max) {
        this.max = max;
    }

    public Point getMax() {
        return max;
    }
}
