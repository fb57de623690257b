/*
 * Checks small solver helpers one at a time: side-to-direction mapping, bend costs, the best-node
 * tracker, settings copies, segment ranks from flag bits, and several comparators. glyph builds a
 * unit-width glyph whose priority sets both its priority field and the lower bound of its first
 * range.
 */
package app.spacing.solver;

import static org.junit.Assert.*;

import app.graph.Graph;
import app.graph.NodeMap;
import app.spacing.Port;
import app.spacing.Side;
import app.spacing.SideConstraint;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class SolverPartsTest {
    private static Glyph glyph(Side side, int priority) {
        Glyph g = new Glyph(new Range(priority, 9), new Range(0, 1), 1);
        g.segmentSide = side;
        g.priority = priority;
        return g;
    }

    private static int rank(int flags) {
        return new SegmentFlags(0, (byte) flags, false).getRank();
    }

    @Test
    public void directionsBendCostsNodeBestAndSettings() {
        assertSame(Direction.UP, Direction.fromSide(Side.TOP));
        // fromSideOf must give the opposite of fromSide for the same side.
        assertSame(Direction.DOWN, Direction.fromSideOf(Side.TOP));
        assertSame(Direction.LEFT, Direction.fromCost(new SideConstraint(Side.LEFT)));
        assertSame(Direction.RIGHT, Direction.fromPort(new Port(Side.RIGHT)));
        assertSame(Direction.LEFT, Direction.RIGHT.opposite());
        // Two left glyphs followed by a right one must cost -1 in both directions. Top then bottom
        // with no third glyph must cost 1 forward and 0 backward.
        BendCost cost = new BendCost(glyph(Side.LEFT, 0), glyph(Side.LEFT, 0), glyph(Side.RIGHT, 0));
        assertEquals(-1, cost.getForwardCost());
        assertEquals(-1, cost.getBackwardCost());
        cost = new BendCost(glyph(Side.TOP, 0), glyph(Side.BOTTOM, 0), null);
        assertEquals(1, cost.getForwardCost());
        assertEquals(0, cost.getBackwardCost());
        Glyph low = glyph(Side.TOP, 3);
        NodeBest best = new NodeBest(glyph(Side.TOP, 5));
        // The tracker starts at priority 5, and priority 3 replaces it with state 1. An equal
        // priority 3 on another side moves the state to 2 but keeps low as the node.
        best.update(low);
        assertEquals(1, NodeBest.getState(best));
        best.update(glyph(Side.LEFT, 3));
        assertEquals(2, NodeBest.getState(best));
        assertSame(low, NodeBest.getNode(best));
        RoutingSettings settings = new RoutingSettings();
        // A gap of -1 and mode 7 do not stick: the copy reads a gap of 5 and MODE_NONE, with no
        // exception thrown, while the turn penalty of 4 carries over.
        settings.setGap(-1);
        settings.setMode((byte) 7);
        settings.setTurnPenalty(4);
        RoutingSettings copy = settings.copy();
        assertEquals(5.0, copy.getGap(), 0);
        assertEquals(4.0, copy.getTurnPenalty(), 0);
        assertEquals(RoutingSettings.MODE_NONE, copy.getMode());
        // The copy holds a different penalty settings object from the original.
        assertNotSame(settings.getPenaltySettings(), copy.getPenaltySettings());
    }

    @Test
    public void segmentRanksAndComparators() {
        // Being pushed out dominates: with the cost also met, the rank is still -1000.
        assertEquals(-1000, rank(SegmentFlags.FLAG_PUSHED_OUT | SegmentFlags.FLAG_COST_MET));
        assertEquals(16, rank(SegmentFlags.FLAG_COST_MET | SegmentFlags.FLAG_WIDTH_MET));
        assertEquals(15, rank(SegmentFlags.FLAG_WIDTH_MET | SegmentFlags.FLAG_GAP_MET));
        assertEquals(10, rank(SegmentFlags.FLAG_GAP_MET));
        assertEquals(0, rank(SegmentFlags.FLAG_GLYPH_FIXED | SegmentFlags.FLAG_ORDER_MET));
        assertTrue(new SegmentFlags(0, SegmentFlags.FLAG_WIDTH_MET, false).isLinked());
        assertFalse(new SegmentFlags(0, SegmentFlags.FLAG_GLYPH_FIXED, false).isLinked());

        Glyph one = glyph(Side.TOP, 1);
        Glyph two = glyph(Side.TOP, 2);
        CoordinateComparator byCoordinate = new CoordinateComparator(new ComparatorTag());
        assertTrue(byCoordinate.compare(one, two) < 0 && byCoordinate.compare(two, one) > 0);
        // Side plays no part here: a left glyph at the same coordinate compares equal.
        assertEquals(0, byCoordinate.compare(one, glyph(Side.LEFT, 1)));
        CostComparator byCost = new CostComparator(new CandidateRanker());
        app.spacing.model.Candidate cheap = new app.spacing.model.Candidate(1);
        assertEquals(-1, byCost.compare(cheap, new app.spacing.model.Candidate(2)));
        // A NaN cost must compare equal to a cost of 1 rather than order either way.
        assertEquals(0, byCost.compare(cheap, new app.spacing.model.Candidate(Double.NaN)));
        Graph graph = new Graph();
        NodeHolder few = new NodeHolder(graph.createNode(), new Marker());
        NodeHolder many = new NodeHolder(graph.createNode(), null);
        NodeMap counts = new NodeMap();
        counts.setInt(NodeHolder.getNode(few), 2);
        counts.setInt(NodeHolder.getNode(many), 5);
        // The node counted 5 must sort first, so a higher count sorts earlier.
        assertTrue(new WeightComparator(counts).compare(few, many) > 0);
        Map<Glyph, Integer> positions = new HashMap<>();
        positions.put(one, 2);
        positions.put(two, 5);
        // Here too the larger stored position, 5, sorts first.
        assertTrue(new SegmentOrderComparator(null, positions).compare(one, two) > 0);
        HeapEntryComparator byKey = new HeapEntryComparator(null);
        // Keys 1e-7 apart count as equal, and the larger second value comes first. A clear gap of
        // 1 decides before the second value is looked at.
        assertTrue(byKey.compare(new QueueKey(1, 0, null), new QueueKey(1 + 1e-7, 1, null)) > 0);
        assertTrue(byKey.compare(new QueueKey(1, 5, null), new QueueKey(2, 0, null)) < 0);
    }
}
