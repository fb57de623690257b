package app.tables;

import app.geom.Point;
import java.awt.geom.Point2D;

/**
 * One snap candidate of a drag. getSnapPoint returns flag bits: 1 when it fixes x, 2 when it
 * fixes y.
 */
abstract class SnapElement {
    final double weight;
    final Paintable paintable;
    final Object tag;

    SnapElement(final double weight, final Paintable paintable, final Object tag) {
        this.weight = weight;
        this.paintable = paintable;
        this.tag = tag;
    }

    SnapElement(final double weight, final Object tag) {
        this(weight, null, tag);
    }

    public abstract byte getSnapPoint(Point location, Point2D.Double result, byte flags);

    public abstract boolean isSnapped(Point location, Point snapped, byte flags);

    /** The indicator shown while this snap holds; by default the stored paintable. */
    public Paintable createIndicator(final DragContext context, final Point location) {
        return this.paintable;
    }
}
