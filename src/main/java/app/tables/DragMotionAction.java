package app.tables;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

/**
 * A timer's action that zooms a view around an anchor while running: each tick scales the zoom by
 * exp(-RATE * pixel offset), so dragging up zooms in and down zooms out, and keeps the anchor on
 * the same canvas pixel.
 */
public class DragMotionAction implements ActionListener {
    private static final double RATE = 0.0002;
    private GraphView view;
    private double anchorX;
    private double anchorY;
    private double offsetY;
    private boolean running;

    public DragMotionAction(GraphView view, double x, double y) {
        setAnchor(view, x, y);
    }

    /** Sets the view and the world point to zoom around. */
    public void setAnchor(GraphView view, double x, double y) {
        this.view = view;
        this.anchorX = x;
        this.anchorY = y;
    }

    /** Runs the motion from a zero offset. */
    public void restart() {
        running = true;
        offsetY = 0;
    }

    public void stop() {
        running = false;
    }

    /** The drag distance since the press, in world units; only the vertical part zooms. */
    public void setOffset(double dx, double dy) {
        offsetY = dy;
    }

    public void actionPerformed(ActionEvent e) {
        if (!running || view == null || offsetY == 0) {
            return;
        }
        double zoom = view.getZoom();
        double next = zoom * Math.exp(-RATE * offsetY * zoom);
        Point2D p = view.getViewPoint();
        view.setZoom(next);
        view.setViewPoint(anchorX - (anchorX - p.getX()) * zoom / next,
                anchorY - (anchorY - p.getY()) * zoom / next);
        view.updateView();
    }
}
