package app.tables;

import app.geom.Point;

/** The current drag: the world point where it started. */
class DragContext {
    private final Point origin;

    DragContext(final Point origin) {
        this.origin = origin;
    }

    Point getOrigin() {
        return this.origin;
    }
}
