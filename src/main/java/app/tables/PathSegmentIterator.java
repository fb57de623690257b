/*
 * Contract for reading a path segment by segment in double or float coordinates, with copying,
 * reversing and appending to a GeneralPath.
 */
package app.tables;

import java.awt.geom.GeneralPath;

public interface PathSegmentIterator
{
    int getSegmentCount();

    PathSegmentIterator copy();

    PathSegmentIterator reverse();

    int currentSegment( double[] coords );

    int currentSegmentFloat( float[] coords );

    void appendTo( GeneralPath path );
}
