package app.layout;

import app.geom.Point;
import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.tables.NodeShape;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;

/**
 * A graph with geometry: a box per node (30 by 30 at the origin until set), and per edge its
 * bends and its source and target ports.
 */
public class LayoutGraph extends Graph implements GraphData {
    private final HashMap<GraphNode, NodeShape> boxes = new HashMap<>();
    private final HashMap<Object, EdgeLayout> routes = new HashMap<>();
    private final HashMap<Vertex, EdgePriority> priorities = new HashMap<>();
    private final HashMap<Vertex, EdgePriority> altPriorities = new HashMap<>();

    /** The node's box, live: changing it moves the node. */
    public NodeShape nodeLayout(GraphNode node) {
        return boxes.computeIfAbsent(node, n -> new NodeShape(0, 0, 30, 30));
    }

    public EdgeLayout edgeLayout(Object edge) {
        return routes.computeIfAbsent(edge, e -> new EdgeLayout((Vertex) e));
    }

    /** The edge's priority at its out end, live. */
    public EdgePriority priority(Vertex edge) {
        return priorities.computeIfAbsent(edge, e -> new EdgePriority());
    }

    /** The edge's priority at its in end, live. */
    public EdgePriority altPriority(Vertex edge) {
        return altPriorities.computeIfAbsent(edge, e -> new EdgePriority());
    }

    public Rectangle2D getDimensions(GraphNode node) {
        return nodeLayout(node);
    }

    /** The source port relative to the source node's centre. */
    public Point sourcePoint(Vertex edge) {
        return edgeLayout(edge).sourcePort;
    }

    /** The target port relative to the target node's centre. */
    public Point targetPoint(Vertex edge) {
        return edgeLayout(edge).targetPort;
    }

    public Point sourcePointAbs(Vertex edge) {
        return absolute(edge.source(), sourcePoint(edge));
    }

    public Point targetPointAbs(Vertex edge) {
        return absolute(edge.target(), targetPoint(edge));
    }

    public void setSourcePointAbs(Vertex edge, Point p) {
        edgeLayout(edge).sourcePort = relative(edge.source(), p);
    }

    public void setTargetPointAbs(Vertex edge, Point p) {
        edgeLayout(edge).targetPort = relative(edge.target(), p);
    }

    private Point absolute(GraphNode node, Point rel) {
        NodeShape box = nodeLayout(node);
        return new Point(box.getCenterX() + rel.x, box.getCenterY() + rel.y);
    }

    private Point relative(GraphNode node, Point abs) {
        NodeShape box = nodeLayout(node);
        return new Point(abs.x - box.getCenterX(), abs.y - box.getCenterY());
    }
}
