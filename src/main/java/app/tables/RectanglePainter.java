/*
 * Pairs a BoxPainter with one rectangle so it can be used as a Paintable; paint and getBounds both
 * hand that rectangle to the painter.
 */
package app.tables;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class RectanglePainter implements Paintable
{
    private final Rectangle2D rect;
    private final BoxPainter painter;

    RectanglePainter( final BoxPainter painter, final Rectangle2D rect ){
        this.painter = painter;
        // Kept by reference, so later changes to the caller's rectangle show up in painting and
        // bounds.
        this.rect = rect;
    }

    @Override
    public void paint( final Graphics2D graphics ){
        this.painter.paintBox( graphics, this.rect );
    }

    @Override
    public Rectangle getBounds(){
        return this.painter.getBoxBounds( this.rect );
    }
}
