package app.layout;

import app.graph.GraphNode;
import java.awt.geom.Rectangle2D;

/** The geometry of a graph's nodes. */
public interface GraphData {
    /** The node's box in graph coordinates. */
    Rectangle2D getDimensions(GraphNode node);
}
