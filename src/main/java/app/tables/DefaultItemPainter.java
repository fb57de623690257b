package app.tables;

import app.geom.Point;
import app.graph.Vertex;
import app.layout.EdgeLayout;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/** Paints an edge as a line from its source port through its bends to its target port. */
public class DefaultItemPainter implements ItemPainter {
    public void paintItem(EdgeView edge, Graphics2D graphics) {
        DiagramGraph graph = edge.getGraph();
        Vertex e = edge.getEdge();
        Path2D.Double path = new Path2D.Double();
        Point p = graph.sourcePointAbs(e);
        path.moveTo(p.x, p.y);
        EdgeLayout bends = graph.edgeLayout(e);
        for (int i = 0; i < bends.bendCount(); i++) {
            path.lineTo(bends.getBend(i).x, bends.getBend(i).y);
        }
        p = graph.targetPointAbs(e);
        path.lineTo(p.x, p.y);
        graphics.draw(path);
    }
}
