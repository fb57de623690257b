/*
 * Checks the single-key and multi-key comparators of the edge ordering code by sorting small
 * arrays of edges or nodes with the order helper from EdgeOrderTest and comparing the printed
 * index string. Each test fills arrays or maps indexed by edge or node index, hands them to one
 * comparator and reads off the stable sorted order. Separate tests cover comparators over layer
 * positions and port points, comparators over port sides, arc span rules, and a key mapper and a
 * result collector.
 */
package app.graph.order;

import static app.graph.order.EdgeOrderTest.order;
import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeIntMap;
import app.graph.GraphNode;
import app.graph.NodeIndexMap;
import app.graph.NodeList;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.PortKeys;
import app.layout.SideConstraint;
import org.junit.Test;

public class ComparatorsTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test gets a new graph, and the
     * expected strings assume n0, n1 and n2 have indices 0, 1 and 2.
     */
    private final LayoutGraph g = new LayoutGraph();
    private final GraphNode n0 = g.createNode();
    private final GraphNode n1 = g.createNode();
    private final GraphNode n2 = g.createNode();

    /** Even edges run n0 to n1, odd ones n1 to n2. */
    private Object[] edges(int count) {
        Object[] e = new Object[count];
        for (int i = 0; i < count; i++) {
            // No edges exist before this loop, so edge i gets index i, which is how the value
            // arrays below line up with the edges.
            e[i] = g.createEdge(i % 2 == 0 ? n0 : n1, i % 2 == 0 ? n1 : n2);
        }
        return e;
    }

    private static SideConstraint side(int side) {
        // Casts to byte so that tests can pass plain int side codes such as 4 or 8.
        return SideConstraint.create((byte) side);
    }

    @Test
    public void nodeOrderAndArcTieGoByKindLengthEndRankFlagAndWeight() {
        Object[] e = edges(7);
        // Every array but rank has one entry per edge. Edge 0 is the only one of kind 1, edges 1
        // and 2 differ by length, edge 3 by flag, and edges 5 and 6 by weight.
        byte[] kinds = {1, 0, 0, 0, 0, 0, 0};
        int[] lens = {0, 5, 2, 0, 0, 0, 0};
        // rank has three entries, one for each node.
        int[] rank = {1, 2, 0};
        byte[] flags = {0, 0, 0, 1, 0, 0, 0};
        int[] weights = {0, 0, 0, 0, 0, 3, 1};
        // The two constructors take the same arrays in different orders. Both results put edge 2
        // first and edge 0 last, and they differ only in where edges 3 to 6 fall.
        assertEquals("2164530", order(new NodeOrderComparator(rank, flags, weights, kinds, lens), e));
        assertEquals("2153640", order(new ArcTieComparator(rank, kinds, lens, flags, weights), e));
    }

    @Test
    public void weightComparatorOrdersByLayerPositionAndSideOffset() {
        Layers layers = new Layers();
        // n1 is added before n0, so n1 holds the first position in the single layer.
        NodeList nodes = layers.add().nodes();
        nodes.add(n1);
        nodes.add(n0);
        Object[] e = edges(5);
        EdgeInfoMap info = new EdgeInfoMap();
        // Each row is the x and y of one edge's absolute source point, with the side code for that
        // edge in sides.
        double[][] ports = {{115, 30}, {10, 30}, {130, 10}, {0, 5}, {130, 20}};
        int[] sides = {0, 0, 4, 8, 4};
        for (int i = 0; i < 5; i++) {
            g.setSourcePointAbs((Vertex) e[i], new Point(ports[i][0], ports[i][1]));
            // The comparator reads each edge's side constraint from info.
            info.get((Vertex) e[i]).constraint = side(sides[i]);
        }
        // Edges 1 and 3 start at n1, which comes first in the layer, so they lead as 3 then 1. The
        // ports and sides then order n0's edges as 0, 4, 2.
        assertEquals("31042", order(new WeightComparator(g, layers, info), e));
    }

    @Test
    public void sideComparatorGoesByRotationFromSourceSideToTargetSide() {
        Object[] e = edges(4);
        DataMap sources = new DataMap();
        DataMap targets = new DataMap();
        // Registering the maps under the port keys lets the comparator read the sides from the
        // graph. Ends with no entry, such as both ends of e0, are left unset.
        g.addDataProvider(PortKeys.SOURCE, sources);
        g.addDataProvider(PortKeys.TARGET, targets);
        // e0 any to any (south to north), e1 west to east: turn 2, last
        sources.set(e[1], side(8));
        targets.set(e[1], side(4));
        // e2 east to north, e3 west to north: turns 3 and 1, by source side
        sources.set(e[2], side(4));
        // Unlike the others, this side is built with the extra true argument, as the strong
        // constraint in NodeWrapperTest is.
        sources.set(e[3], SideConstraint.create((byte) 8, true));
        // The expected order puts e2 and e3 first, with e2's source side 4 before e3's 8. After
        // them come e1 and then e0.
        assertEquals("2310", order(new SideComparator(new SideSorter(), g, new EdgeInfoMap()), e));
    }

    @Test
    public void arcOrderRulesForTheFourSpanTypes() {
        // The constructor gets null, and none of the comparisons below need that argument.
        ArcOrderComparator c = new ArcOrderComparator(null);
        // A type 1 span sorts after a type 0 span even though its bounds 0 to 1 lie below 5 to 9.
        assertTrue(c.compare(new ArcSpan((byte) 1, 0, 1), new ArcSpan((byte) 0, 5, 9)) > 0);
        // type, two spans, result
        double[][] cases = {
            {0, 2, 3, 1, 5, -1}, {0, 1, 5, 2, 3, 1}, {1, 1, 3, 1, 4, -1},
            {2, 2, 4, 1, 3, -1}, {3, 1, 5, 2, 3, -1}, {3, 5, 8, 1, 3, -1}, {3, 1, 4, 2, 6, -1}, {3, 1, 4, 1, 4, 0}};
        // Each row holds a type shared by both spans, the first span's bounds, the second span's
        // bounds and the expected result. For example, under type 0 the span 2 to 3, which lies
        // inside 1 to 5, gives -1, and the swapped pair gives 1.
        for (double[] k : cases) {
            // assertEquals checks for exactly -1, 0 or 1, so the comparator must return these
            // values and not just any value of the right sign.
            assertEquals((int) k[5], c.compare(new ArcSpan((byte) k[0], k[1], k[2]), new ArcSpan((byte) k[0], k[3], k[4])));
        }
    }

    @Test
    public void keyedComparatorsMapperAndCollector() {
        // Each DepthItem is a lambda that returns another lambda yielding 3 or 1, and the item
        // yielding 3 sorts after the one yielding 1.
        assertTrue(new DepthComparator(null).compare((DepthItem) () -> () -> 3, (DepthItem) () -> () -> 1) > 0);

        NodeIndexMap ids = new NodeIndexMap();
        ids.setInt(n0, 2);
        ids.setInt(n2, 1);
        // n1 has no entry in ids and sorts before n2 (1) and n0 (2), giving 120.
        assertEquals("120", order(new LayerIdComparator(null, ids), n0, n1, n2));
        // The values are indexed by node: n0 has -3, n1 has 1 and n2 has 0.
        int[] values = {-3, 1, 0};
        // A plain ascending order gives -3, 0, 1, that is n0, n2, n1.
        assertEquals("021", order(new IndexComparator(values), n0, n1, n2));
        // The clamped order puts n0's negative -3 after 0 and 1, giving n2, n1, n0.
        assertEquals("210", order(new IndexClampComparator(values), n0, n1, n2));

        EdgeIntMap ints = new EdgeIntMap();
        Vertex e = g.createEdge(n0, n1);
        ints.setInt(e, 7);
        // A delta of 0 requires the int 7 to come back as exactly 7.0.
        assertEquals(7.0, new EdgeDoubleKey(ints).getDouble(e), 0);

        NodeList result = new NodeList();
        new ResultCollector(null, result).accept(n2, n0);
        new ResultCollector(null, result).accept(n1, n2);
        // The two collectors share one list, and each call appends only its first argument, so the
        // list holds n2 then n1.
        assertArrayEquals(new Object[] {n2, n1}, result.toArray());
    }
}
