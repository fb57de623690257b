package app.tables;

import java.awt.Graphics2D;

/** Paints the nodes and edges of a GraphView, in world coordinates. */
interface ItemRenderer {
    RenderState getRenderState();

    void paintNode(Graphics2D g, NodeView node);

    void paintEdge(Graphics2D g, EdgeView edge);
}
