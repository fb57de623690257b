package app.tables;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Something painted in world coordinates, such as a snap indicator. */
public interface Paintable {
    void paint(Graphics2D g);

    /** The area that painting touches, for repainting. */
    Rectangle getBounds();
}
