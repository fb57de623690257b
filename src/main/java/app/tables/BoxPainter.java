package app.tables;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/** Paints a rectangle, or a line when it has zero width or height. */
public interface BoxPainter {
    void paintBox(Graphics2D g, Rectangle2D box);

    /** The area paintBox touches, stroke included. */
    Rectangle getBoxBounds(Rectangle2D box);
}
