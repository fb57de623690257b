package app.tables;

import java.awt.geom.GeneralPath;

/**
 * Path segment sequence that can be copied, reversed, read as double or float, or appended.
 */
public abstract interface PathSegmentIterator
{
    public abstract int getSegmentCount();

    public abstract PathSegmentIterator copy();

    public abstract PathSegmentIterator reverse();

    public abstract int currentSegment( double[] coords );

    public abstract int currentSegmentFloat( float[] coords );

    public abstract void appendTo( GeneralPath path );
}
