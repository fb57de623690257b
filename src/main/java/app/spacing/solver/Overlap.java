package app.spacing.solver;

import app.geometry.LineSegment;
import app.geom.Point;

/**
 * Line segment carrying an integer position; BestOverlapFinder takes the difference of two
 * positions as their distance.
 */
class Overlap extends LineSegment
{
    final int position;

    private Overlap(LineSegment overlapping, int pos) {
        this(overlapping.getStart(), overlapping.getEnd(), pos);
    }

    private Overlap(Point lower, Point upper, int pos) {
        super(lower, upper);
        position = pos;
    }

    Overlap(Point lower, Point upper, int pos, SyntheticTag marker) {
        this(lower, upper, pos);
    }

    Overlap(LineSegment overlapping, int pos, SyntheticTag marker) {
        this(overlapping, pos);
    }
}
