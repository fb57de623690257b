package app.tables;

import java.awt.Graphics2D;

/** Something a GraphView paints over its graph, in world coordinates. */
public interface Drawable {
    void paint(Graphics2D g);
}
