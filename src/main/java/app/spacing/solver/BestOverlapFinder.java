/*
 * Receives pairs of overlaps and keeps the intersecting pair whose positions lie farthest apart.
 * It also notes whether more than one intersecting pair was seen. After all pairs are handled,
 * callers read the outcome through getBest and isTied.
 */
package app.spacing.solver;

import app.geometry.LineSegment;
import app.geometry.PairHandler;
import app.geom.Point;

class BestOverlapFinder implements PairHandler
{
    private IntersectionRecord best = null;
    private boolean tied = false;

    private BestOverlapFinder() {
    }

    public void handle(Object o1, Object o2) {
        Overlap overlap1 = (Overlap) o1;
        Overlap overlap2 = (Overlap) o2;

        Point crossing = LineSegment.intersection(overlap1, overlap2);
        if(crossing == null) {
            return;
        }
        int distance = Math.abs(overlap2.position - overlap1.position);

        // tied becomes true on the second intersecting pair even if its distance is smaller, so it
        // reports several intersections rather than equal distances.
        if(best != null) {
            tied = true;
        }

        // Only a strictly larger distance replaces the record; an equal distance keeps the earlier
        // pair.
        if(best == null || distance > best.distance) {
            best = new IntersectionRecord(overlap1, overlap2, crossing, distance, null);
        }
    }

    BestOverlapFinder(SyntheticTag marker) {
        this();
    }

    static IntersectionRecord getBest(BestOverlapFinder finder) {
        return finder.best;
    }

    static boolean isTied(BestOverlapFinder finder) {
        return finder.tied;
    }
}
