package app.tables;

import app.graph.GraphNode;
import app.graph.NodeCursor;

/**
 * A left drag moves the selected nodes and bends; subclasses follow the move through layoutRoute,
 * called after each step, and updateRoute, called once when the button is released.
 */
public class SelectionMoveTool extends ViewTool {
    private double pressX;
    private double pressY;
    private double lastX;
    private double lastY;

    public SelectionMoveTool() {
    }

    public SelectionMoveTool(GraphView view) {
        super(view);
    }

    public void mousePressedLeft(double x, double y) {
        pressX = lastX = x;
        pressY = lastY = y;
    }

    public void mouseDraggedLeft(double x, double y) {
        double dx = x - lastX;
        double dy = y - lastY;
        DiagramGraph graph = getGraph();
        for (NodeCursor c = graph.selectedNodes(); c.isValid(); c.next()) {
            NodeShape box = graph.nodeLayout((GraphNode) c.value());
            box.x += dx;
            box.y += dy;
        }
        for (BendCursor c = graph.selectedBends(); c.isValid(); c.next()) {
            c.current().x += dx;
            c.current().y += dy;
        }
        lastX = x;
        lastY = y;
        layoutRoute(pressX, pressY, x - pressX, y - pressY);
        view.updateView();
    }

    public void mouseReleasedLeft(double x, double y) {
        updateRoute(pressX, pressY, lastX - pressX, lastY - pressY);
        view.updateView();
    }

    /** Called after each drag step, once the selection has moved: press point and total offset. */
    protected void layoutRoute(double pressX, double pressY, double dx, double dy) {
    }

    /** Called once when the move ends: press point and total offset. */
    protected void updateRoute(double pressX, double pressY, double dx, double dy) {
    }
}
