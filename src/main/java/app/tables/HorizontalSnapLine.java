package app.tables;

import app.geom.Point;
import java.awt.geom.Rectangle2D;

class HorizontalSnapLine extends SnapLine {
    private final SnapTarget fixedSnapLine;
    private final SnapLineSupport outer;

    HorizontalSnapLine(final SnapLineSupport owner, final double weight, final Paintable paintable, final boolean vertical, final double position, final Object tag, final SnapTarget fixedSnapLine) {
        super(weight, paintable, vertical, position, tag);
        this.outer = owner;
        this.fixedSnapLine = fixedSnapLine;
    }

    public Paintable createSnapPort(final DragContext context, final Point location) {
        final double dx = location.x - context.getOrigin().x;
        final double dy = location.y - context.getOrigin().y;
        // Order the two shifted x values so the width below is never negative; for values 40 and
        // 10 this gives minX 10 and width 30.
        final double minX = Math.min(SnapLineSupport.first(this.outer).offsetX(dx), SnapLineSupport.second(this.outer).offsetX(dx));
        final double maxX = Math.max(SnapLineSupport.first(this.outer).offsetX(dx), SnapLineSupport.second(this.outer).offsetX(dx));
        // The line is drawn at the first endpoint's shifted y as a zero-height rectangle.
        final double y = SnapLineSupport.first(this.outer).offsetY(dy);
        return ((LineSnapTarget)this.fixedSnapLine).createPaintable(new Rectangle2D.Double(minX, y, maxX - minX, 0.0));
    }
}
