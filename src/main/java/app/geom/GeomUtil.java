/*
 * Holds static geometry helpers; distance returns the Euclidean distance between two points.
 */
package app.geom;

public final class GeomUtil {
    private GeomUtil() {
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
