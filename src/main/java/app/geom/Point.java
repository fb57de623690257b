/*
 * A mutable point whose x and y are public fields, so any holder may change them in place;
 * toString prints it as "(x, y)".
 */
package app.geom;

/** A point in graph coordinates. */
public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
