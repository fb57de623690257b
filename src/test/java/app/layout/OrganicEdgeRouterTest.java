/*
 * Checks that OrganicEdgeRouter bends edges around nodes they would cross, keeping a minimal
 * distance. Nodes are 30 by 30 boxes on a DiagramGraph. A route is the source port, the bends and
 * the target port, and assertClear tests each segment against a rounded zone around a node, built
 * with java.awt.geom areas. Other tests cover the options for routing only needed edges, routing
 * only selected edges (also when an error stops the run) and moving overlapping nodes apart. The
 * last test covers the option defaults and the limits on the distance.
 */
package app.layout;

import static org.junit.Assert.*;

import app.algorithms.EdgeSelectionStage;
import app.algorithms.routing.OrganicRoutingAlgorithm;
import app.geom.Point;
import app.graph.DataMap;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.options.OptionHandler;
import app.tables.DiagramGraph;
import java.awt.BasicStroke;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class OrganicEdgeRouterTest {
    /**
     * The field is not final because the selection test replaces the graph on each run, and the
     * helpers always read the current graph.
     */
    private DiagramGraph graph = new DiagramGraph();

    private GraphNode node(double x, double y) {
        GraphNode n = graph.createNode();
        graph.nodeLayout(n).setRect(x, y, 30, 30);
        return n;
    }

    private List<Point> route(Vertex e) {
        // Points are listed in route order: the absolute source point, then each bend, then the
        // absolute target point.
        List<Point> list = new ArrayList<>();
        list.add(graph.sourcePointAbs(e));
        for (int i = 0; i < graph.edgeLayout(e).bendCount(); i++) {
            list.add(graph.edgeLayout(e).getBend(i));
        }
        list.add(graph.targetPointAbs(e));
        return list;
    }

    /** The points closer than distance to the box. */
    private static Area near(Rectangle2D box, double distance) {
        double d = distance - 0.01;
        // A rectangle grown by d on each side, with corner arcs of width 2d, holds exactly the
        // points within d of the box. Taking 0.01 off the distance lets a route that lies exactly
        // at the distance pass.
        return new Area(new RoundRectangle2D.Double(box.getX() - d, box.getY() - d,
                box.getWidth() + 2 * d, box.getHeight() + 2 * d, 2 * d, 2 * d));
    }

    /** No part of e's route outside its end nodes' boxes comes closer than distance to n. */
    private void assertClear(Vertex e, GraphNode n, double distance) {
        Area zone = near(graph.nodeLayout(n), distance);
        // Removing the end node boxes ignores the parts of the route that run inside its own
        // source and target.
        zone.subtract(new Area(graph.nodeLayout(e.source())));
        zone.subtract(new Area(graph.nodeLayout(e.target())));
        List<Point> r = route(e);
        for (int i = 1; i < r.size(); i++) {
            // An Area built from a bare line encloses nothing and would always be empty after
            // intersect, so each segment is stroked to a width of 0.01 first.
            Area segment = new Area(new BasicStroke(0.01f).createStrokedShape(
                    new Line2D.Double(r.get(i - 1).x, r.get(i - 1).y, r.get(i).x, r.get(i).y)));
            segment.intersect(zone);
            assertTrue(r + " near " + n, segment.isEmpty());
        }
    }

    private static OrganicEdgeRouter router(String option) {
        OrganicEdgeRouter router = new OrganicEdgeRouter();
        // The named option must be a boolean, and it is switched on.
        router.getOptionHandler().getItem(option).setValue(true);
        return router;
    }

    /** Routes an edge a-b straight through c and a clear edge a-c with a bend, returns the latter. */
    private Vertex routeThroughAndBent(OrganicEdgeRouter router) {
        GraphNode a = node(0, 0);
        GraphNode c = node(100, 0);
        // All three boxes have centre y 15, so before routing, the straight edge from a to the
        // node at 200 runs through c.
        Vertex through = graph.createEdge(a, node(200, 0));
        Vertex bent = graph.createEdge(a, c);
        // The extra bend at (60, 100) keeps this edge well away from every other node.
        graph.edgeLayout(bent).addPoint(60, 100);
        router.start(graph);
        assertClear(through, c, 10);
        assertTrue(graph.edgeLayout(through).bendCount() > 0);
        return bent;
    }

    @Test
    public void edgeThroughANodeIsRoutedAroundIt() {
        Vertex bent = routeThroughAndBent(new OrganicEdgeRouter());
        // The straight line from (15, 15) to (115, 15) touches only a and c, so the rerouted edge
        // needs no bend.
        assertEquals("all edges are routed, so a clear one is made straight", 0, graph.edgeLayout(bent).bendCount());
    }

    @Test
    public void routeOnlyNecessaryKeepsClearEdges() {
        Vertex bent = routeThroughAndBent(router("ROUTE_ONLY_NECESSARY"));
        // The clear edge keeps its bend, from a's centre through (60, 100) to c's centre.
        assertEquals("[(15.0, 15.0), (60.0, 100.0), (115.0, 15.0)]", route(bent).toString());
    }

    @Test
    public void selectionOnlyRoutesSelectedEdgesAndRestoresProviders() {
        DataMap before = new DataMap();
        for (int run = 0; run < 2; run++) {
            boolean failing = run == 1;
            // On the second run isSelected answers the first call normally and throws on every
            // later call, so an error stops the router partway through.
            graph = failing ? new DiagramGraph() {
                int calls;

                public boolean isSelected(Object item) {
                    if (++calls > 1) {
                        throw new IllegalStateException("after the first edge is routed");
                    }
                    return super.isSelected(item);
                }
            } : new DiagramGraph();
            GraphNode c = node(100, 0);
            Vertex chosen = graph.createEdge(node(0, 0), node(200, 0));
            // other passes through c vertically, but it is not selected, so it must keep no bends
            // on either run.
            Vertex other = graph.createEdge(node(100, -100), node(100, 100));
            graph.setSelected(chosen, true);
            // The same map is registered under the stage key on both runs, so the test can check
            // that the router puts it back.
            graph.addDataProvider(EdgeSelectionStage.SELECTION_KEY, before);
            try {
                router("SELECTION_ONLY").start(graph);
                // On the failing run start must throw, otherwise this fails.
                assertFalse(failing);
                assertClear(chosen, c, 10);
            } catch (IllegalStateException expected) {
                assertTrue(failing);
                // The chosen edge gets no bends when the run fails.
                assertEquals("the copy is not written back", 0, graph.edgeLayout(chosen).bendCount());
            }
            assertEquals(0, graph.edgeLayout(other).bendCount());
            // Whether the run succeeds or throws, the original provider is back and the router's
            // own selection key is empty.
            assertSame(before, graph.dataProvider(EdgeSelectionStage.SELECTION_KEY));
            assertNull(graph.dataProvider(OrganicRoutingAlgorithm.SELECTION_KEY));
        }
    }

    @Test
    public void allowMovingNodesSeparatesOverlappingNodesByTheMinimalDistance() {
        GraphNode a = node(0, 0);
        // a spans 0 to 30 on both axes, so b at (10, 20) and c at (5, 5) overlap it and each
        // other.
        GraphNode b = node(10, 20);
        GraphNode c = node(5, 5);
        Vertex e = graph.createEdge(a, node(200, 0));
        OrganicEdgeRouter router = router("ALLOW_MOVING_NODES");
        router.getOptionHandler().getItem("MINIMAL_NODE_DISTANCE").setValue(20);
        router.start(graph);
        // No box may reach within 20 of another box once the nodes have been moved.
        assertFalse(near(graph.nodeLayout(a), 20).intersects(graph.nodeLayout(b)));
        assertFalse(near(graph.nodeLayout(a), 20).intersects(graph.nodeLayout(c)));
        assertFalse(near(graph.nodeLayout(b), 20).intersects(graph.nodeLayout(c)));
        // The edge must then also keep 20 from the moved nodes b and c.
        assertClear(e, b, 20);
        assertClear(e, c, 20);
    }

    @Test
    public void edgeFromANodeCloseToAnotherIsStillRoutedClear() {
        GraphNode a = node(0, 0);
        // n's top edge is 2 below a's bottom, far inside the distance of 20, so the route must
        // leave a without passing within 20 of n anywhere outside a's box.
        GraphNode n = node(0, 32);
        GraphNode c = graph.createNode();
        // c is a 40 by 40 box lying across the straight line from a to the node at 300.
        graph.nodeLayout(c).setRect(150, 0, 40, 40);
        Vertex e = graph.createEdge(a, node(300, 0));
        OrganicEdgeRouter router = new OrganicEdgeRouter();
        router.getOptionHandler().getItem("MINIMAL_NODE_DISTANCE").setValue(20);
        router.start(graph);
        assertClear(e, c, 20);
        assertClear(e, n, 20);
    }

    @Test
    public void optionsHoldTheFiveDefaultsAndLimitTheDistance() {
        OptionHandler options = new OrganicEdgeRouter().getOptionHandler();
        assertFalse(options.getBool("SELECTION_ONLY"));
        assertEquals(10, options.getInt("MINIMAL_NODE_DISTANCE"));
        assertTrue(options.getBool("USE_BENDS"));
        assertFalse(options.getBool("ROUTE_ONLY_NECESSARY"));
        assertFalse(options.getBool("ALLOW_MOVING_NODES"));
        options.getItem("MINIMAL_NODE_DISTANCE").setValue(5);
        // 5 reads back as 10 and 500 as 300, so these out-of-range values are clamped to 10 and
        // 300.
        assertEquals(10, options.getInt("MINIMAL_NODE_DISTANCE"));
        options.getItem("MINIMAL_NODE_DISTANCE").setValue(500);
        assertEquals(300, options.getInt("MINIMAL_NODE_DISTANCE"));
    }
}
