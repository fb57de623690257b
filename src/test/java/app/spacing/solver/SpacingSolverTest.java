/*
 * Checks SpacingSolver on small lines of glyphs, each built from a coordinate range (lower,
 * upper), the span it covers along the line (from, to) and a width. solve may reorder the caller's
 * list in place, and it returns a Solution whose segment coordinates follow that new order.
 * optimize and distribute instead write positions into the Line. A Cost, when given, sets the grid
 * that coordinates snap to, and the scales map holds Scale objects under the names that glyphs
 * link to.
 */
package app.spacing.solver;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class SpacingSolverTest {
    private final Map<Object, Scale> scales = new HashMap<>();

    private static Glyph glyph(double lower, double upper, double from, double to, double width) {
        return new Glyph(new Range(lower, upper), new Range(from, to), width);
    }

    private SolverContext context(Cost cost) {
        return new SolverContext(new Config(cost, scales), 0);
    }

    private static void assertCoordinates(Solution s, double... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], s.segments[i].getCoordinate(), 1e-9);
        }
    }

    @Test
    public void solveReordersTheLineAndSnapsToTheCostGrid() {
        Glyph a = glyph(9, 12, 0, 5, 2);
        Glyph b = glyph(1, 3, 0, 5, 2);
        Glyph c = glyph(0, 20, 0, 5, 2);
        List<Glyph> glyphs = new ArrayList<>(Arrays.asList(a, b, c));
        Solution s = new SpacingSolver(new Line(glyphs, false), context(new Cost(2))).solve();
        // b's bound [1, 3] puts it lowest, then a at [9, 12], then c.
        assertEquals(Arrays.asList(b, a, c), glyphs);
        assertEquals(2, s.status);
        // in bounds, in order, on the grid of 2, and clear of the earlier conflicts
        assertCoordinates(s, 2, 10, 14);
    }

    @Test
    public void solveKeepsTheOrderWhenTheViolatorHasNoPlaceToGo() {
        // b cannot sit a width of 5 above a inside its bounds, and no earlier place helps
        Glyph a = glyph(12, 13, 9, 16, 5);
        Glyph b = glyph(13, 15, 2, 8, 4);
        List<Glyph> glyphs = new ArrayList<>(Arrays.asList(a, b));
        Solution s = new SpacingSolver(new Line(glyphs, false), context(null)).solve();
        // The spans 9 to 16 and 2 to 8 do not overlap, and the order stays a, b.
        assertEquals(Arrays.asList(a, b), glyphs);
        // a sits at its lower bound 12, and b at 14.5, the middle of its bounds 13 and 15.
        assertCoordinates(s, 12, 14.5);
    }

    @Test
    public void solveMovesTheViolatorToTheFrontWhenOnlyThatKeepsItInBounds() {
        Glyph a = glyph(5, 20, 0, 2, 1);
        Glyph b = glyph(5, 20, 10, 12, 1);
        Glyph c = glyph(0, 1, 20, 22, 1);
        List<Glyph> glyphs = new ArrayList<>(Arrays.asList(a, b, c));
        Solution s = new SpacingSolver(new Line(glyphs, false), context(null)).solve();
        // c's bounds [0, 1] lie below the others' [5, 20], so c moves from last to first.
        assertEquals(Arrays.asList(c, a, b), glyphs);
        // a and b share 5, their lower bound, because their spans 0 to 2 and 10 to 12 do not
        // overlap.
        assertCoordinates(s, 0, 5, 5);
        assertTrue(s.candidates.isEmpty());
    }

    @Test
    public void optimizeSpreadsConflictingGlyphsOverTheirBounds() {
        Glyph a = glyph(0, 12, 0, 5, 2);
        Glyph b = glyph(0, 12, 4, 9, 2);
        Line line = new Line(new ArrayList<>(Arrays.asList(a, b)), false);
        new SpacingSolver(line, context(null)).optimize();
        // two layers with half a share at each open end: 12 / 4 and 3 * 12 / 4
        assertEquals(3, line.positionOf(a), 1e-9);
        assertEquals(9, line.positionOf(b), 1e-9);
    }

    @Test
    public void optimizeKeepsConflictingGlyphsTheirWidthApart() {
        Glyph a = glyph(0, 10, 0, 5, 4);
        Glyph b = glyph(0, 5, 3, 8, 4);
        Glyph c = glyph(20, 30, 20, 22, 1);
        Line line = new Line(new ArrayList<>(Arrays.asList(a, b, c)), false);
        new SpacingSolver(line, context(null)).optimize();
        // b's upper bound 5 together with the width 4 means a must end at 1 or below, well under
        // its own upper bound 10.
        assertTrue(line.positionOf(b) - line.positionOf(a) >= 4 - 1e-9);
        assertTrue(line.positionOf(b) <= 5 + 1e-9);
        // c's span 20 to 22 meets neither of the other glyphs, and c stays at its lower bound 20.
        assertEquals(20, line.positionOf(c), 1e-9);
    }

    @Test
    public void distributeMovesSidedGlyphsClearOfTheirNeighbours() {
        scales.put("bus", new Scale(3));
        scales.put("tree", new Scale(4));
        Glyph up = glyph(0, 20, 0, 5, 1);
        up.side = 1;
        up.linked = "bus";
        Glyph stuck = glyph(12, 20, 8, 9, 1);
        stuck.side = 1;
        Glyph middle = glyph(10, 10, 5, 8, 1);
        Glyph down = glyph(0, 30, 0, 5, 1);
        down.side = -1;
        Group group = new Group();
        // down has no link of its own; the tree scale reaches it only through the member of its
        // group.
        down.group = group;
        Glyph member = glyph(0, 0, 0, 0, 1);
        member.linked = "tree";
        group.members().add(member);
        Line line = new Line(new ArrayList<>(Arrays.asList(up, stuck, middle, down)), false);
        // Only up and down get starting positions, 2 and 25; stuck and middle are left unset.
        line.setPosition(up, 2);
        line.setPosition(down, 25);
        SpacingSolver.distribute(line, context(new Cost(2)));
        // up: below middle by 3, on the grid; stuck never moves down; down: above middle by 4
        assertEquals(6, line.positionOf(up), 1e-9);
        assertEquals(12, line.positionOf(stuck), 1e-9);
        assertEquals(10, line.positionOf(middle), 1e-9);
        assertEquals(16, line.positionOf(down), 1e-9);
    }
}
