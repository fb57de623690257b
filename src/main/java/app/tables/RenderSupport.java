package app.tables;

import java.awt.Color;
import java.awt.Graphics2D;

/** Paints nodes as boxes and edges as lines from the source port through the bends to the target port. */
class RenderSupport {
    private final RenderState state = new RenderState();
    private final ItemPainter edgePainter = new DefaultItemPainter();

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
        g.setColor(Color.black);
        edgePainter.paintItem(view, g);
    }
}
