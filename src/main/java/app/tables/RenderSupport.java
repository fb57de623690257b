package app.tables;

import app.geom.Point;
import app.graph.Vertex;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/** Paints nodes as boxes and edges as lines from the source port through the bends to the target port. */
class RenderSupport {
    private final RenderState state = new RenderState();

    /** The renderer a GraphView paints through. */
    ItemRenderer createRenderer() {
        return new RendererAdapter(this, null);
    }

    RenderState getRenderState() {
        return state;
    }

    /** Paints a visible node's box; a selected one is filled in orange. */
    void paintNode(Graphics2D g, NodeView view) {
        if (!view.isVisible()) {
            return;
        }
        NodeShape box = view.getGraph().nodeLayout(view.getNode());
        g.setColor(view.getGraph().isSelected(view.getNode()) ? Color.orange : Color.lightGray);
        g.fill(box);
        g.setColor(Color.black);
        g.draw(box);
    }

    void paintEdge(Graphics2D g, EdgeView view) {
        DiagramGraph graph = view.getGraph();
        Vertex edge = view.getEdge();
        Path2D.Double line = new Path2D.Double();
        Point p = graph.sourcePointAbs(edge);
        line.moveTo(p.x, p.y);
        BendPath bends = graph.edgeLayout(edge);
        for (int i = 0; i < bends.bendCount(); i++) {
            line.lineTo(bends.getBend(i).x, bends.getBend(i).y);
        }
        p = graph.targetPointAbs(edge);
        line.lineTo(p.x, p.y);
        g.setColor(Color.black);
        g.draw(line);
    }
}
