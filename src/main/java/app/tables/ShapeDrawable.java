package app.tables;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

/** Fills a shape, then draws its outline. */
public class ShapeDrawable implements Drawable {
    private final Shape shape;
    private final Color fill;
    private final Color line;

    public ShapeDrawable(Shape shape, Color fill, Color line) {
        this.shape = shape;
        this.fill = fill;
        this.line = line;
    }

    public void paint(Graphics2D g) {
        g.setColor(fill);
        g.fill(shape);
        g.setColor(line);
        g.draw(shape);
    }
}
