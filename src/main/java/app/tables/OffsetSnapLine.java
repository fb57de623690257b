/*
 * Snap line whose drag indicator is an OffsetPaintable built from this line and the drag offset;
 * the static getOwner exposes the owner to code outside the class.
 */
package app.tables;

import app.geom.Point;

class OffsetSnapLine extends SnapLine {
    private final OffsetSnapSupport owner;

    OffsetSnapLine( final OffsetSnapSupport owner, final double weight, final Paintable paintable, final boolean vertical, final double position, final Object tag ){
        super( weight, paintable, vertical, position, tag );
        this.owner = owner;
    }

    @Override
    public Paintable createIndicator( final DragContext context, final Point location ){
        // Offset of the current location from the drag origin, e.g. origin (10, 20) and location
        // (15, 5) give (5, -15).
        final double dx = location.x - context.getOrigin().x;
        final double dy = location.y - context.getOrigin().y;
  
        return new OffsetPaintable( this, dx, dy );
    }

	static OffsetSnapSupport getOwner( OffsetSnapLine snapLine ){
        return snapLine.owner;
    }
  
}
