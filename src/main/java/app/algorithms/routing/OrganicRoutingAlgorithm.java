package app.algorithms.routing;

import app.algorithms.Layout;
import app.algorithms.overlap.OverlapRemovalStage;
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
 * Reroutes edges so that no segment, outside the boxes of the edge's end nodes, passes closer than
 * the minimal distance to a node the edge does not end at. The edges are those the provider under
 * SELECTION_KEY marks, or all when there is none; with routingAll off only those whose route is
 * too close now. A new route is the shortest path from port to port over the corners of the other
 * nodes' boxes grown by the minimal distance. Without usingBends the chosen edges are drawn
 * straight instead.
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

    /** The stage to run before nodes are moved apart: it leaves them the minimal distance apart. */
    public Layout createPreparationStage() {
        return new OverlapRemovalStage(minimalDistance);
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
            List<Rectangle2D> ends = List.of(graph.nodeLayout(e.source()), graph.nodeLayout(e.target()));
            EdgeLayout route = graph.edgeLayout(e);
            List<Point> now = new ArrayList<>();
            now.add(graph.sourcePointAbs(e));
            for (int i = 0; i < route.bendCount(); i++) {
                now.add(route.getBend(i));
            }
            now.add(graph.targetPointAbs(e));
            if (!routingAll && isClear(now, obstacles, ends)) {
                continue;
            }
            List<Point> path = usingBends ? shortestPath(now.get(0), now.get(now.size() - 1), obstacles, ends) : List.of();
            if (path != null) {
                route.clearPoints();
                for (Point p : path) {
                    route.addPoint(p.x, p.y);
                }
            }
        }
    }

    private boolean isClear(List<Point> points, List<Rectangle2D> obstacles, List<Rectangle2D> ends) {
        for (int i = 1; i < points.size(); i++) {
            if (!visible(points.get(i - 1), points.get(i), obstacles, ends)) {
                return false;
            }
        }
        return true;
    }

    /** Whether ab keeps the minimal distance; its parts inside the edge's end boxes do not count. */
    private boolean visible(Point a, Point b, List<Rectangle2D> obstacles, List<Rectangle2D> ends) {
        for (int k = 0; k < ends.size(); k++) {
            double[] t = clip(a, b, ends.get(k));
            if (t != null) {
                List<Rectangle2D> rest = ends.subList(k + 1, ends.size());
                return (t[0] <= 0 || visible(a, at(a, b, t[0]), obstacles, rest))
                        && (t[1] >= 1 || visible(at(a, b, t[1]), b, obstacles, rest));
            }
        }
        for (Rectangle2D r : obstacles) {
            if (distance(a, b, r) < minimalDistance - EPS) {
                return false;
            }
        }
        return true;
    }

    /** The parameters at which segment ab enters and leaves box r, or null when it stays outside. */
    private static double[] clip(Point a, Point b, Rectangle2D r) {
        double[] p = {a.x - b.x, b.x - a.x, a.y - b.y, b.y - a.y};
        double[] q = {a.x - r.getMinX(), r.getMaxX() - a.x, a.y - r.getMinY(), r.getMaxY() - a.y};
        double t0 = 0;
        double t1 = 1;
        for (int i = 0; i < 4; i++) {
            if (p[i] == 0 && q[i] < 0) {
                return null;
            } else if (p[i] < 0) {
                t0 = Math.max(t0, q[i] / p[i]);
            } else if (p[i] > 0) {
                t1 = Math.min(t1, q[i] / p[i]);
            }
        }
        return t0 < t1 ? new double[] {t0, t1} : null;
    }

    private static Point at(Point a, Point b, double t) {
        return new Point(a.x + t * (b.x - a.x), a.y + t * (b.y - a.y));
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
    private List<Point> shortestPath(Point s, Point t, List<Rectangle2D> obstacles, List<Rectangle2D> ends) {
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
                if (!done[v] && w < dist[v] && visible(p, q, obstacles, ends)) {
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
