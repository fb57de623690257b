/*
 * Feeds pairs of overlaps to BestOverlapFinder and checks which intersecting pair it keeps. In the
 * expected values the distance is the absolute difference of the two position arguments: 3, then
 * 9, then 20 for both the collinear pair and the last crossing.
 */
package app.spacing.solver;

import static org.junit.Assert.*;

import app.geom.Point;
import org.junit.Test;

public class BestOverlapFinderTest {
    private static Overlap overlap(double x1, double y1, double x2, double y2, int position) {
        return new Overlap(new Point(x1, y1), new Point(x2, y2), position, null);
    }

    @Test
    public void keepsTheIntersectingPairFarthestApartAndReportsATie() {
        BestOverlapFinder finder = new BestOverlapFinder(new SyntheticTag());
        Overlap diagonal = overlap(0, 0, 10, 10, 0);
        finder.handle(diagonal, overlap(0, 10, 10, 0, 3));
        // These segments never meet the diagonal, so their larger distance of 10 leaves the best
        // at 3.
        finder.handle(diagonal, overlap(20, 0, 30, 0, 10));
        assertEquals(3, BestOverlapFinder.getBest(finder).distance);
        assertFalse(BestOverlapFinder.isTied(finder));
        finder.handle(diagonal, overlap(0, 5, 10, 5, 9));
        finder.handle(overlap(5, 5, 20, 20, -20), diagonal);
        finder.handle(diagonal, overlap(10, 0, 0, 10, 20));
        IntersectionRecord best = BestOverlapFinder.getBest(finder);
        assertTrue(BestOverlapFinder.isTied(finder));
        // collinear overlaps meet too; an equal distance keeps the earlier pair
        assertEquals(20, best.distance);
        assertSame(diagonal, best.second);
        // For the collinear pair the reported point is (5, 5), the start of the shared stretch
        // from (5, 5) to (10, 10).
        assertEquals(5, best.point.x, 1e-9);
        assertEquals(5, best.point.y, 1e-9);
    }
}
