package app.algorithms.routing;

import app.algorithms.Layout;
import app.geom.Point;
import app.graph.DataProvider;
import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Reroutes edges so that no segment passes closer than the minimal distance to a node the edge
 * does not end at. The edges are those the provider under SELECTION_KEY marks, or all when there
 * is none; with routingAll off only those whose route is too close now. A new route is the
 * shortest path from port to port over the corners of the other nodes' boxes grown by the
 * minimal distance. Without usingBends the chosen edges are drawn straight instead.
 */
public class OrganicRoutingAlgorithm implements Layout {
    public static final Object SELECTION_KEY = "OrganicRoutingAlgorithm.SELECTION_KEY";
    private static final double EPS = 1e-6;

    private double minimalDistance = 10;
    private boolean usingBends = true;
    private boolean routingAll = true;

    public double getMinimalDistance() {
        return minimalDistance;
    }

    public void setMinimalDistance(double minimalDistance) {
        this.minimalDistance = minimalDistance;
    }

    public boolean isUsingBends() {
        return usingBends;
    }

    public void setUsingBends(boolean usingBends) {
        this.usingBends = usingBends;
    }

    public boolean isRoutingAll() {
        return routingAll;
    }

    public void setRoutingAll(boolean routingAll) {
        this.routingAll = routingAll;
    }

    /** The stage to run before nodes are moved apart; this router needs no preparation. */
    public Layout createPreparationStage() {
        return graph -> { };
    }

    public void doLayout(LayoutGraph graph) {
        DataProvider chosen = graph.dataProvider(SELECTION_KEY);
        for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
            Vertex e = it.current();
            if (e.isSelfLoop() || chosen != null && !Boolean.TRUE.equals(chosen.get(e))) {
                continue;
            }
            List<Rectangle2D> obstacles = new ArrayList<>();
            for (NodeIterator n = graph.nodes(); n.isValid(); n.next()) {
                if (n.value() != e.source() && n.value() != e.target()) {
                    obstacles.add(graph.nodeLayout((GraphNode) n.value()));
                }
            }
            EdgeLayout route = graph.edgeLayout(e);
            List<Point> now = new ArrayList<>();
            now.add(graph.sourcePointAbs(e));
            for (int i = 0; i < route.bendCount(); i++) {
                now.add(route.getBend(i));
            }
            now.add(graph.targetPointAbs(e));
            if (!routingAll && isClear(now, obstacles)) {
                continue;
            }
            List<Point> path = usingBends ? shortestPath(now.get(0), now.get(now.size() - 1), obstacles) : List.of();
            if (path != null) {
                route.clearPoints();
                for (Point p : path) {
                    route.addPoint(p.x, p.y);
                }
            }
        }
    }

    private boolean isClear(List<Point> points, List<Rectangle2D> obstacles) {
        for (int i = 1; i < points.size(); i++) {
            if (!visible(points.get(i - 1), points.get(i), obstacles)) {
                return false;
            }
        }
        return true;
    }

    private boolean visible(Point a, Point b, List<Rectangle2D> obstacles) {
        for (Rectangle2D r : obstacles) {
            if (distance(a, b, r) < minimalDistance - EPS) {
                return false;
            }
        }
        return true;
    }

    /** The distance between segment ab and box r: 0 when they meet, else from a corner or an end. */
    private static double distance(Point a, Point b, Rectangle2D r) {
        if (r.intersectsLine(a.x, a.y, b.x, b.y)) {
            return 0;
        }
        double d = Math.min(distance(a, r), distance(b, r));
        for (int c = 0; c < 4; c++) {
            double x = c % 2 == 0 ? r.getMinX() : r.getMaxX();
            double y = c < 2 ? r.getMinY() : r.getMaxY();
            d = Math.min(d, Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y));
        }
        return d;
    }

    private static double distance(Point p, Rectangle2D r) {
        return Math.hypot(Math.max(0, Math.max(r.getMinX() - p.x, p.x - r.getMaxX())),
                Math.max(0, Math.max(r.getMinY() - p.y, p.y - r.getMaxY())));
    }

    /** The inner points of the shortest clear path from s to t (Dijkstra), or null if none. */
    private List<Point> shortestPath(Point s, Point t, List<Rectangle2D> obstacles) {
        List<Point> points = new ArrayList<>(List.of(s, t));
        double g = minimalDistance;
        for (Rectangle2D r : obstacles) {
            points.add(new Point(r.getMinX() - g, r.getMinY() - g));
            points.add(new Point(r.getMaxX() + g, r.getMinY() - g));
            points.add(new Point(r.getMinX() - g, r.getMaxY() + g));
            points.add(new Point(r.getMaxX() + g, r.getMaxY() + g));
        }
        int n = points.size();
        double[] dist = new double[n];
        int[] prev = new int[n];
        boolean[] done = new boolean[n];
        Arrays.fill(dist, Double.POSITIVE_INFINITY);
        dist[0] = 0;
        while (true) {
            int u = -1;
            for (int i = 0; i < n; i++) {
                if (!done[i] && dist[i] < Double.POSITIVE_INFINITY && (u < 0 || dist[i] < dist[u])) {
                    u = i;
                }
            }
            if (u < 0) {
                return null;
            }
            if (u == 1) {
                break;
            }
            done[u] = true;
            Point p = points.get(u);
            for (int v = 0; v < n; v++) {
                Point q = points.get(v);
                double w = dist[u] + Math.hypot(q.x - p.x, q.y - p.y);
                if (!done[v] && w < dist[v] && visible(p, q, obstacles)) {
                    dist[v] = w;
                    prev[v] = u;
                }
            }
        }
        LinkedList<Point> path = new LinkedList<>();
        for (int v = prev[1]; v != 0; v = prev[v]) {
            path.addFirst(points.get(v));
        }
        return path;
    }
}
