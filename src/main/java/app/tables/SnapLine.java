package app.tables;

import app.geom.Point;
import java.awt.geom.Point2D;

class SnapLine extends SnapElement {
    private final boolean vertical;
    private final double position;

    public SnapLine(final double weight, final Paintable paintable, final boolean vertical, final double position, final Object tag) {
        super(weight, paintable, tag);
        this.vertical = vertical;
        this.position = position;
    }

    /**
     * A vertical line fixes only x and sets bit 1; otherwise only y with bit 2. The caller's
     * flags are kept, so bits from other snaps accumulate.
     */
    public byte getSnapPoint(final Point location, final Point2D.Double result, final byte flags) {
        if (this.vertical) {
            result.x = this.position;
            return (byte)(0x1 | flags);
        }
        result.y = this.position;
        return (byte)(0x2 | flags);
    }

    /**
     * Exact comparison against the one fixed coordinate.
     */
    public boolean isSnapped(final Point location, final Point snapped, final byte flags) {
        if (this.vertical) {
            return snapped.x == this.position;
        }
        return snapped.y == this.position;
    }
}
