/*
 * Snap line whose drag indicator is a horizontal segment joining the owner's two reference
 * elements at their dragged positions; the target must be a LineSnapTarget or the cast fails.
 */
package app.tables;

import app.geom.Point;
import java.awt.geom.Rectangle2D;

class HorizontalSnapLine extends SnapLine {
    private final SnapTarget target;
    private final SnapLineSupport owner;

    HorizontalSnapLine(final SnapLineSupport owner, final double weight, final Paintable paintable, final boolean vertical, final double position, final Object tag, final SnapTarget target) {
        super(weight, paintable, vertical, position, tag);
        this.owner = owner;
        this.target = target;
    }

    public Paintable createIndicator(final DragContext context, final Point location) {
        // Offset of the current location from the drag origin; both elements are shifted by it.
        final double dx = location.x - context.getOrigin().x;
        final double dy = location.y - context.getOrigin().y;
        // Min and max order the two shifted x values, e.g. 40 and 10 give x 10 and width 30; y
        // comes from the first element only, and the height is zero.
        final double minX = Math.min(SnapLineSupport.first(this.owner).offsetX(dx), SnapLineSupport.second(this.owner).offsetX(dx));
        final double maxX = Math.max(SnapLineSupport.first(this.owner).offsetX(dx), SnapLineSupport.second(this.owner).offsetX(dx));
        final double y = SnapLineSupport.first(this.owner).offsetY(dy);
        return ((LineSnapTarget)this.target).createPaintable(new Rectangle2D.Double(minX, y, maxX - minX, 0.0));
    }
}
