package app.geometry;

import app.geom.Point;

/** A straight segment from a start point to an end point. */
public class LineSegment {
    private final Point start;
    private final Point end;

    public LineSegment(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    public Bounds getBounds() {
        return new Bounds(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.abs(end.x - start.x),
                Math.abs(end.y - start.y));
    }

    /**
     * The point where the two segments meet, or null when they do not. For collinear segments that
     * overlap this is b's start if it lies on a, else a's start.
     */
    public static Point intersection(LineSegment a, LineSegment b) {
        double ax = a.end.x - a.start.x;
        double ay = a.end.y - a.start.y;
        double bx = b.end.x - b.start.x;
        double by = b.end.y - b.start.y;
        double cx = b.start.x - a.start.x;
        double cy = b.start.y - a.start.y;
        double d = ax * by - ay * bx;
        if (d == 0) {
            if (ax * cy - ay * cx != 0) {
                return null;
            }
            return a.spans(b.start) ? b.start : (b.spans(a.start) ? a.start : null);
        }
        double t = (cx * by - cy * bx) / d;
        double u = (cx * ay - cy * ax) / d;
        if (t < 0 || t > 1 || u < 0 || u > 1) {
            return null;
        }
        return new Point(a.start.x + t * ax, a.start.y + t * ay);
    }

    /** Whether a point already known to be on this segment's line lies between its ends. */
    private boolean spans(Point p) {
        return Math.min(start.x, end.x) <= p.x && p.x <= Math.max(start.x, end.x)
                && Math.min(start.y, end.y) <= p.y && p.y <= Math.max(start.y, end.y);
    }
}
