/*
 * Checks how EdgeOrder gathers per-edge signs and ranks and per-node layers from a layered graph,
 * and then builds comparators over them. The tests build orders with fromGraph, fromArrays and of,
 * and compare the orders they give. They also cover parallel edges ranked from the end, edges to
 * unlayered nodes, and the four sign modes. The static order helper here is shared with
 * ComparatorsTest.
 */
package app.graph.order;

import static org.junit.Assert.*;

import app.graph.EdgeFlow;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.util.Sorter;
import java.util.Comparator;
import org.junit.Test;

public class EdgeOrderTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Layers layers = new Layers();
    private final FlowMap flows = new FlowMap();

    /**
     * Sorts a copy, so the caller's arguments keep their order. Sorter is a stable merge sort, so
     * items that compare equal keep their argument order in the result. Edges print their Vertex
     * index, and any other item is cast to GraphNode.
     */
    static String order(Comparator c, Object... items) {
        Object[] a = items.clone();
        Sorter.sort(a, 0, a.length, c);
        StringBuilder s = new StringBuilder();
        for (Object o : a) {
            s.append(o instanceof Vertex ? ((Vertex) o).index() : ((GraphNode) o).index());
        }
        return s.toString();
    }

    private GraphNode node(Layer layer) {
        GraphNode n = g.createNode();
        // Appends the new node to the end of the given layer's node list.
        layer.nodes().add(n);
        return n;
    }

    private Vertex edge(GraphNode s, GraphNode t, double pri, EdgeFlow out, EdgeFlow in) {
        Vertex e = g.createEdge(s, t);
        g.priority(e).primary = pri;
        // altPriority gets the negated priority, so a key read from it orders edges the opposite
        // way to priority.
        g.altPriority(e).primary = -pri;
        flows.set(e, new NodeFlow(out, in));
        return e;
    }

    private static EdgeFlow mixed(int sign) {
        // Only the sign varies; both boolean flags are always true.
        return new EdgeFlow(true, sign, true);
    }

    @Test
    public void fromGraphFillsSignsAndRanksAndEveryBuilderGivesOneOrder() {
        // a is alone in layer 0, b, c and d share layer 1, and the node created next belongs to no
        // layer.
        GraphNode a = node(layers.add());
        Layer l1 = layers.add();
        GraphNode b = node(l1);
        GraphNode c = node(l1);
        GraphNode d = node(l1);
        g.createNode();
        // The three edges from a differ in priority (1, 2, 1) and in their in-flow: a negative
        // sign, no flow at all, and sign 0 with a false last flag.
        Vertex ab = edge(a, b, 1, mixed(1), mixed(-1));
        Vertex ac = edge(a, c, 2, mixed(1), null);
        Vertex ad = edge(a, d, 1, mixed(1), new EdgeFlow(true, 0, false));
        // fromGraph writes into these arrays. The node arrays have five entries for the five nodes
        // and the edge arrays three for the three edges.
        int[] nodeLayers = {-1, -1, -1, -1, -1};
        int[] pos = new int[5];
        byte[] outSign = new byte[3], inSign = new byte[3];
        int[] outRank = new int[3], inRank = new int[3];
        EdgeOrder order = EdgeOrder.fromGraph(g, layers, flows, nodeLayers, pos, outSign, outRank, inSign, inRank,
                EdgeOrder.MODE_ASCENDING, EdgeOrder.KIND_ASCENDING);

        // The unlayered node keeps its -1.
        assertArrayEquals(new int[] {0, 1, 1, 1, -1}, nodeLayers);
        assertArrayEquals(new byte[] {1, 1, 1}, outSign);
        // degree 3, priorities 1, 2, 1
        assertArrayEquals(new int[] {4, 8, 4}, outRank);
        // ab takes its sign -1 from the flow, the missing flow of ac gives -2, and ad's sign-0
        // flow gives 0.
        assertArrayEquals(new byte[] {-1, -2, 0}, inSign);

        EdgeOrder same = EdgeOrder.fromArrays(nodeLayers, pos, outSign, outRank, inSign, inRank,
                EdgeOrder.MODE_ASCENDING, EdgeOrder.KIND_ASCENDING);
        // of is given the comparators directly: clamped layer order, position order, and ascending
        // sign and rank for each end.
        EdgeOrder of = EdgeOrder.of(nodeLayers, new IndexClampComparator(nodeLayers), new IndexComparator(pos),
                new AscendingSignComparator(outSign), new AscendingSignComparator(inSign),
                new AscendingRankComparator(outRank), new AscendingRankComparator(inRank));
        for (Comparator cmp : new Comparator[] {order.buildIndexed(true), order.buildPlain(true),
                order.buildTracked(true, flows), same.buildPlain(true), of.buildPlain(true)}) {
            // ab and ad share out rank 4 and come before ac at 8. ab also comes before ad despite
            // the input order, so a later key separates those two.
            assertEquals("021", order(cmp, ac, ad, ab));
        }
        // the arrays are held by reference
        outRank[ac.index()] = 1;
        // ac's out rank is now 1, below 4, so ac moves to the front and the other two keep their
        // order.
        assertEquals("102", order(same.buildPlain(true), ac, ad, ab));
    }

    @Test
    public void parallelEdgesRankFromTheEndAndUnlayeredEdgesTieUnlessTracked() {
        GraphNode p = node(layers.add());
        // p and q are in consecutive layers, and every edge between them has out sign -1 and in
        // sign 1.
        GraphNode q = node(layers.add());
        // more edges of one sign than nodes
        Vertex e0 = edge(p, q, 1, mixed(-1), mixed(1));
        Vertex e1 = edge(p, q, 2, mixed(-1), mixed(1));
        Vertex e2 = edge(p, q, 2, mixed(-1), mixed(1));
        Vertex e3 = edge(p, q, 1, mixed(-1), mixed(1));
        // free gets no priority and no flow, and its target is in no layer.
        Vertex free = g.createEdge(p, g.createNode());
        // Null sign and rank arrays are accepted here, so this call does not need them.
        EdgeOrder order = EdgeOrder.fromGraph(g, layers, flows, new int[] {-1, -1, -1}, new int[3], null, null, null, null,
                EdgeOrder.MODE_ASCENDING, EdgeOrder.KIND_ASCENDING);
        // negative out-edges and positive in-edges (by altPriority) rank from the end
        assertEquals("41203", order(order.buildPlain(true), e0, e1, free, e2, e3));
        // Here the priority 1 edges come first as e0 then e3, followed by e2 then e1, again in
        // input order.
        assertEquals("0321", order(order.buildTracked(false, flows), e2, e1, e0, e3));
        Comparator tracked = order.buildTracked(true, flows);
        // With no flow recorded, free ties with e0 under the tracked comparator.
        assertEquals(0, tracked.compare(free, e0));
        flows.set(free, new NodeFlow(mixed(0), null));
        // Once free has a flow with sign 0 and no in-flow, it sorts before e0.
        assertTrue(tracked.compare(free, e0) < 0);
    }

    @Test
    public void eachSignModePicksItsOrder() {
        GraphNode a = g.createNode();
        // All four edges are loops on one node, so layer and position tie and only the sign and
        // rank keys can differ.
        Object[] e = {g.createEdge(a, a), g.createEdge(a, a), g.createEdge(a, a), g.createEdge(a, a)};
        // The same array serves as both the out signs and the in signs, and edge i carries the
        // i-th constant.
        byte[] signs = {EdgeOrder.UNSET, EdgeOrder.NEGATIVE, EdgeOrder.ZERO, EdgeOrder.POSITIVE};
        String[] expected = {"0213", "0123", "3210", "1230"};
        for (byte m = 0; m < 4; m++) {
            // ranks decide only under mode 0
            EdgeOrder o = EdgeOrder.fromArrays(new int[1], new int[1], signs, new int[] {0, 5, 3, 9}, signs, null, m, m);
            // Under mode 0 the ranks 0, 5, 3, 9 give 0213. Mode 1 keeps the edges in creation
            // order, mode 2 reverses it, and mode 3 moves e0 (UNSET) to the end.
            assertEquals("mode " + m, expected[m], order(o.buildIndexed(true), e));
        }
    }
}
