package app.spacing.solver;

import app.geom.Point;

/** Two overlaps, where they cross and how far apart their positions are. */
class IntersectionRecord {
    final Overlap first;
    final Overlap second;
    final Point point;
    final int distance;

    IntersectionRecord(Overlap first, Overlap second, Point point, int distance, SyntheticTag tag) {
        this.first = first;
        this.second = second;
        this.point = point;
        this.distance = distance;
    }
}
