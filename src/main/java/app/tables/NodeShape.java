package app.tables;

import java.awt.geom.Rectangle2D;

/** A node's box in world coordinates: x and y are its top-left corner. */
public class NodeShape extends Rectangle2D.Double {
    public NodeShape(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
