/*
 * Draws snap lines as box outlines in one fixed colour and reports slightly enlarged bounds for
 * repainting.
 */
package app.tables;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/** Draws snap lines one unit wide in one colour. */
class LineSnapTarget implements SnapTarget, BoxPainter {
    private final Color color;

    LineSnapTarget(final Color color) {
        this.color = color;
    }

    Paintable createPaintable(final Rectangle2D line) {
        return new RectanglePainter(this, line);
    }

    public void paintBox(final Graphics2D g, final Rectangle2D box) {
        // Restores the caller's colour afterwards so later painting on g is unaffected.
        final Color old = g.getColor();
        g.setColor(this.color);
        g.draw(box);
        g.setColor(old);
    }

    /**
     * Grows the integer bounds by one per side to cover the outline: a 10 by 4 box at 0,0 gives
     * -1,-1, 12 by 6.
     */
    public Rectangle getBoxBounds(final Rectangle2D box) {
        final Rectangle bounds = box.getBounds();
        bounds.grow(1, 1);
        return bounds;
    }
}
