/*
 * Line segment tagged with an integer position, which BestOverlapFinder uses as the distance
 * between intersecting overlaps. The package constructors take a SyntheticTag that is ignored.
 */
package app.spacing.solver;

import app.geometry.LineSegment;
import app.geom.Point;

class Overlap extends LineSegment
{
    final int position;

    private Overlap(LineSegment segment, int pos) {
        this(segment.getStart(), segment.getEnd(), pos);
    }

    private Overlap(Point start, Point end, int pos) {
        super(start, end);
        position = pos;
    }

    Overlap(Point start, Point end, int pos, SyntheticTag marker) {
        this(start, end, pos);
    }

    Overlap(LineSegment segment, int pos, SyntheticTag marker) {
        this(segment, pos);
    }
}
