/*
 * Snap element fixed to one point with weight 1.0: any location snaps exactly onto that point, and
 * the owning provider can be read back.
 */
package app.tables;

import app.geom.Point;
import java.awt.geom.Point2D;

class FixedPointHandler extends SnapElement
{
    private final SnapPointProvider owner;
    private final Point point;

    FixedPointHandler( SnapPointProvider owner, Point point, SnapSource source ){
        super( 1.0D, source );
        this.owner = owner;
        this.point = point;
    }

    public byte getSnapPoint( Point location, Point2D.Double result, byte flags ){
        result.x = this.point.getX();
        result.y = this.point.getY();
        // 3 is bits 1 and 2 together, which marks both x and y as fixed; the caller's flags are
        // not merged in.
        return 3;
    }

    public boolean isSnapped( Point location, Point snapped, byte flags ){
        // Exact double comparison, so a point off by any amount counts as not snapped.
        return ( ( snapped.x == this.point.getX() ) && ( snapped.y == this.point.getY() ) );
    }

    SnapPointProvider getOwner(){
		return this.owner;
    }
}
