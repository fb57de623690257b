/*
 * Paints the indicator of an OffsetSnapLine's owner moved by dx, dy, and reports its bounds moved
 * the same way.
 */
package app.tables;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/** The indicator of an OffsetSnapLine's owner, shifted by the drag. */
class OffsetPaintable implements Paintable {
    private final Paintable indicator;
    private final double dx;
    private final double dy;

    OffsetPaintable(final OffsetSnapLine line, final double dx, final double dy) {
        this.indicator = OffsetSnapLine.getOwner(line).indicator;
        this.dx = dx;
        this.dy = dy;
    }

    public void paint(final Graphics2D g) {
        // Translates back afterwards so later painting on g keeps its coordinates.
        g.translate(this.dx, this.dy);
        this.indicator.paint(g);
        g.translate(-this.dx, -this.dy);
    }

    public Rectangle getBounds() {
        // Shifts the integer bounds by the offset and rounds outward: 0,0,10,10 with dx 0.5 and dy
        // 0 gives 0,0,11,10.
        final Rectangle r = this.indicator.getBounds();
        return new Rectangle2D.Double(r.x + this.dx, r.y + this.dy, r.width, r.height).getBounds();
    }
}
