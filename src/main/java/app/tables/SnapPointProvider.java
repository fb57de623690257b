package app.tables;

import app.geom.Point;

/** Creates the handlers that snap a drag onto fixed points. */
class SnapPointProvider {
    FixedPointHandler createHandler(final Point point, final SnapSource source) {
        return new FixedPointHandler(this, point, source);
    }
}
