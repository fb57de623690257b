package app.tables;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Paints a rectangular frame: its fill, its outline and, when selected, a selection mark. A null
 * colour leaves its part unpainted.
 */
public class ShapeRealizer {
    static final Color SELECTION_COLOR = Color.RED;
    private final Rectangle2D.Double frame = new Rectangle2D.Double();
    private final ArrayList labels = new ArrayList();
    private Color fillColor = Color.WHITE;
    private Color lineColor = Color.BLACK;
    private Color textColor = Color.BLACK;
    private ShapeStyle style;
    private boolean selected;

    public ShapeRealizer() {
    }

    /** A copy that shares nothing mutable with the source. */
    public ShapeRealizer(ShapeRealizer source) {
        this.frame.setRect(source.frame);
        this.labels.addAll(source.labels);
        this.fillColor = source.fillColor;
        this.lineColor = source.lineColor;
        this.textColor = source.textColor;
        this.style = source.style;
        this.selected = source.selected;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color color) {
        this.fillColor = color;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color color) {
        this.lineColor = color;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color color) {
        this.textColor = color;
    }

    public ShapeStyle getStyle() {
        return style;
    }

    public void setStyle(ShapeStyle style) {
        this.style = style;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(double width, double height) {
        frame.width = width;
        frame.height = height;
    }

    public void setFrame(Rectangle2D frame) {
        this.frame.setRect(frame);
    }

    public int labelCount() {
        return labels.size();
    }

    public Object getLabel(int i) {
        return labels.get(i);
    }

    public void removeLabel(Object label) {
        labels.remove(label);
    }

    public void paint(Graphics2D g) {
        Color old = g.getColor();
        if (fillColor != null) {
            g.setColor(fillColor);
            g.fill(frame);
        }
        if (lineColor != null) {
            g.setColor(lineColor);
            g.draw(frame);
        }
        if (selected) {
            g.setColor(SELECTION_COLOR);
            g.draw(new Rectangle2D.Double(frame.x - 2, frame.y - 2, frame.width + 4, frame.height + 4));
        }
        g.setColor(old);
    }

    public boolean contains(double x, double y) {
        return frame.contains(x, y);
    }

    /** Whether the frame meets the rectangle x, y, w, h; the source point plays no part. */
    public boolean intersects(double x, double y, double w, double h, Point2D source) {
        return frame.intersects(x, y, w, h);
    }
}
