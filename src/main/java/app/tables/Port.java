package app.tables;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/** A port shown by a PortPainter: a rectangle in world coordinates that can be selected. */
public class Port {
    private final Rectangle2D.Double bounds;
    private boolean selected;

    public Port(double x, double y, double width, double height) {
        this.bounds = new Rectangle2D.Double(x, y, width, height);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The port's rectangle in world coordinates. */
    public static Rectangle2D getBounds(Port port) {
        return port.bounds;
    }

    /** Whether the port's selection shows when painting into g: it does when the port is selected. */
    public static boolean isSelectionVisible(Port port, Graphics2D g) {
        return port.isSelected();
    }
}
