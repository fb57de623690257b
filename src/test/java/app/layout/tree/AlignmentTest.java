/*
 * Checks three tree-layout helpers and a settings class against hand-computed numbers. The
 * alignment tests place a parent and its children as rectangles in one shared layout graph and
 * join them by edges. They then read back the offset an alignment writes into a path builder. A
 * stable sort checks the row comparator, and the settings test checks that a rejected setter
 * leaves the old value in place.
 */
package app.layout.tree;

import static org.junit.Assert.*;

import app.graph.DataMap;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AlignmentTest {
    private final LayoutGraph graph = new LayoutGraph();

    private GraphNode node(double x, double width) {
        GraphNode n = graph.createNode();
        graph.nodeLayout(n).setRect(x, 0, width, 30);
        return n;
    }

    /**
     * The child list passed in is empty, so the expected offsets can only come from the edges the
     * test created from the parent in the graph.
     */
    private static double offset(AbstractAlignment alignment, GraphNode parent, Extent extent) {
        PathBuilder builder = new PathBuilder(new LayoutGraphContext(parent), null, extent);
        alignment.layoutChildren(builder, new ArrayList<>(), null, 0);
        return builder.getOffset();
    }

    @Test
    public void alignToBusShiftsByTheCentreDifference() {
        GraphNode parent = node(20, 40);
        graph.createEdge(parent, node(45, 20));
        // The parent spans 20 to 60 with centre 40 and the child spans 45 to 65 with centre 55, so
        // the expected shift is 55 − 40 = 15.
        assertEquals(15, offset(new AlignToBus(), parent, new Extent(0, 40)), 1e-9);
    }

    @Test
    public void centerOverChildrenCentresOnTheChildrenSpan() {
        GraphNode parent = node(0, 40);
        graph.createEdge(parent, node(10, 40));
        graph.createEdge(parent, node(60, 30));
        // The children span 10 to 90 with centre 50 and the parent's centre is 20, giving 30;
        // moving the extent's start from 0 to 5 lowers the expected result by the same 5.
        assertEquals(30, offset(new CenterOverChildren(), parent, new Extent(0, 40)), 1e-9);
        assertEquals(25, offset(new CenterOverChildren(), parent, new Extent(5, 40)), 1e-9);
    }

    @Test
    public void rowComparatorOrdersByRowKeepingTies() {
        GraphNode root = graph.createNode();
        DataMap rows = new DataMap();
        List<Vertex> edges = new ArrayList<>();
        int[] row = {2, 1, 2, 0};
        for (int r : row) {
            GraphNode child = graph.createNode();
            rows.setInt(child, r);
            edges.add(graph.createEdge(root, child));
        }
        List<Vertex> sorted = new ArrayList<>(edges);
        // List.sort is stable, so the two row-2 edges keep their input order only if the
        // comparator returns zero for equal rows.
        sorted.sort(new RowComparator(new Layouter(), rows));
        assertEquals(List.of(edges.get(3), edges.get(1), edges.get(0), edges.get(2)), sorted);
    }

    @Test
    public void routingSettingsRefuseBadValuesKeepingTheOld() {
        RoutingSettings settings = new RoutingSettings();
        try {
            settings.setMinNodeDistance(-1);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(15, settings.getMinNodeDistance(), 0);
        }
        try {
            settings.setEdgeRoutingStyle((byte) 3);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals(RoutingSettings.STYLE_ORTHOGONAL, settings.getEdgeRoutingStyle());
        }
        settings.setEdgeRoutingStyle(RoutingSettings.STYLE_CURVED);
        assertEquals(RoutingSettings.STYLE_CURVED, settings.getEdgeRoutingStyle());
    }
}
