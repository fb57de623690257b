/*
 * Routes self-loops on one node through RouteBuilder and checks the resulting polylines by their
 * geometry. Side constraints for each loop's source and target go into two data maps, which are
 * registered under the port keys only after any fixed points are placed. route drives the builder
 * through its stages in a fixed order. The checks read each route as source point, bends, then
 * target point. They test which node side each end lies on, that every segment is horizontal or
 * vertical, and that loops on one corner nest instead of crossing.
 */
package app.route.sort;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.GraphNode;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import app.layout.PortKeys;
import app.layout.SideConstraint;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RouteBuilderTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final DataMap sources = new DataMap();
    private final DataMap targets = new DataMap();

    /**
     * The builder must report self-loops. Then start points, edge ends and port order are settled
     * before any node cell is resolved, and routes are built last.
     */
    private static void route(LayoutGraph graph) {
        RouteBuilder builder = new RouteBuilder(graph, new RouterConfig());
        assertTrue(builder.hasLoops());
        builder.applyStart();
        builder.finishEdges();
        builder.sortPorts();
        for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
            // Only nodes the builder holds a cell for are resolved.
            if (builder.containsCell((GraphNode) it.value())) {
                builder.resolveCell((GraphNode) it.value());
            }
        }
        builder.buildRoutes();
    }

    private static List<Point> points(LayoutGraph g, Vertex e) {
        List<Point> list = new ArrayList<>();
        list.add(g.sourcePointAbs(e));
        EdgeLayout layout = g.edgeLayout(e);
        for (int i = 0; i < layout.bendCount(); i++) {
            list.add(layout.getBend(i));
        }
        list.add(g.targetPointAbs(e));
        return list;
    }

    /**
     * The source constraint may be strong; the target constraint is always created without the
     * strong flag.
     */
    private Vertex loop(GraphNode n, int source, boolean strong, int target) {
        Vertex e = graph.createEdge(n, n);
        sources.set(e, SideConstraint.create((byte) source, strong));
        targets.set(e, SideConstraint.create((byte) target));
        return e;
    }

    @Test
    public void loopsLeaveAndEnterOnTheirSidesOrthogonallyWithoutCrossing() {
        GraphNode n = graph.createNode();
        // The node spans x 100 to 160 and y 100 to 140, and the end checks below compare against
        // these edges.
        graph.nodeLayout(n).setRect(100, 100, 60, 40);
        Vertex free = loop(n, 0, false, 0);
        Vertex east = loop(n, 4, true, 0);
        Vertex northSouth = loop(n, 1, false, 2);
        // This is set before routing, so the strong east source has a fixed port to keep on the
        // right edge at x 160.
        graph.setSourcePointAbs(east, new Point(160, 125));
        graph.addDataProvider(PortKeys.SOURCE, sources);
        graph.addDataProvider(PortKeys.TARGET, targets);
        route(graph);

        // unconstrained: leaves north, enters west
        List<Point> p = points(graph, free);
        assertEquals(100, p.get(0).y, 1e-9);
        assertTrue(p.get(1).y < 100);
        assertEquals(100, p.get(p.size() - 1).x, 1e-9);
        assertTrue(p.get(p.size() - 2).x < 100);
        // strong east source keeps its port; its target falls back to the source's side
        p = points(graph, east);
        assertEquals(new Point(160, 125).toString(), p.get(0).toString());
        assertTrue(p.get(1).x > 160);
        assertEquals(160, p.get(p.size() - 1).x, 1e-9);
        // north to south goes around the east side
        p = points(graph, northSouth);
        assertEquals(100, p.get(0).y, 1e-9);
        assertEquals(140, p.get(p.size() - 1).y, 1e-9);
        assertTrue(p.get(2).x > 160);

        List<Line2D> segments = new ArrayList<>();
        for (Vertex e : new Vertex[] {free, east, northSouth}) {
            List<Point> q = points(graph, e);
            for (int i = 1; i < q.size(); i++) {
                Point a = q.get(i - 1);
                Point b = q.get(i);
                // Axis-parallel check: each step changes x or y but not both.
                assertTrue(a.x == b.x || a.y == b.y);
                Line2D s = new Line2D.Double(a.x, a.y, b.x, b.y);
                // Each segment is tested only against segments of earlier edges. This edge's
                // segments join the list after this loop, so its own neighbouring segments, which
                // share end points, are never compared with each other.
                for (Line2D other : segments) {
                    assertFalse(s.intersectsLine(other));
                }
            }
            for (int i = 1; i < q.size(); i++) {
                segments.add(new Line2D.Double(q.get(i - 1).x, q.get(i - 1).y, q.get(i).x, q.get(i).y));
            }
        }
    }

    @Test
    public void loopsOnOneCornerNest() {
        GraphNode n = graph.createNode();
        // Both loops carry the same constraints, so only their creation order tells them apart.
        graph.nodeLayout(n).setRect(0, 0, 60, 40);
        Vertex inner = loop(n, 1, false, 4);
        Vertex outer = loop(n, 1, false, 4);
        graph.addDataProvider(PortKeys.SOURCE, sources);
        graph.addDataProvider(PortKeys.TARGET, targets);
        route(graph);
        List<Point> a = points(graph, inner);
        List<Point> b = points(graph, outer);
        // the first loop takes the places nearest the corner and the smallest offsets
        assertTrue(a.get(0).x > b.get(0).x);
        assertTrue(a.get(1).y > b.get(1).y);
        assertTrue(a.get(3).y < b.get(3).y);
        assertTrue(a.get(2).x < b.get(2).x);
    }
}
