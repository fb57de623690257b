/*
 * Snap line whose drag indicator is a vertical segment joining the owner's two reference elements
 * at their dragged positions; the target must be a LineSnapTarget or the cast fails.
 */
package app.tables;

import app.geom.Point;
import java.awt.geom.Rectangle2D;

class VerticalSnapLine extends SnapLine {
    private final SnapTarget target;
    private final SnapLineSupport owner;

    VerticalSnapLine(final SnapLineSupport owner, final double weight, final Paintable paintable, final boolean vertical, final double position, final Object tag, final SnapTarget target) {
        super(weight, paintable, vertical, position, tag);
        this.owner = owner;
        this.target = target;
    }

    public Paintable createIndicator(final DragContext context, final Point location) {
        final double dx = location.x - context.getOrigin().x;
        final double dy = location.y - context.getOrigin().y;
        // Min and max order the two shifted y values, e.g. 25 and 5 give y 5 and height 20; x
        // comes from the first element only, and the width is zero.
        final double minY = Math.min(SnapLineSupport.first(this.owner).offsetY(dy), SnapLineSupport.second(this.owner).offsetY(dy));
        final double maxY = Math.max(SnapLineSupport.first(this.owner).offsetY(dy), SnapLineSupport.second(this.owner).offsetY(dy));
        final double x = SnapLineSupport.first(this.owner).offsetX(dx);
        return ((LineSnapTarget)this.target).createPaintable(new Rectangle2D.Double(x, minY, 0.0, maxY - minY));
    }
}
