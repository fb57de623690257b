package app.tables;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import javax.swing.SwingUtilities;

/**
 * A mode of a GraphView: turns the mouse events of the view's canvas into left and right press,
 * drag and release hooks that get world coordinates. The view installs it (see GraphView.setViewTool).
 */
public abstract class ViewTool implements MouseListener, MouseMotionListener {
    protected GraphView view;
    /** Canvas pixel position of the current event. */
    protected int screenX;
    protected int screenY;
    protected MouseEvent lastEvent;
    private String modeName;
    private boolean active;

    public ViewTool() {
    }

    /** Binds the tool to the view without activating it. */
    public ViewTool(GraphView view) {
        this.view = view;
    }

    public void setModeName(String name) {
        this.modeName = name;
    }

    /** Called with true when the tool becomes the view's mode, with false when it stops being it. */
    public void onModeChange(boolean active) {
        this.active = active;
    }

    /** Shows the popup's menu at the event; the item and context are not used. */
    public void showPopup(ToolPopup popup, MouseEvent e, Object item, Object context) {
        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    /** Ends the current gesture; there is no parent mode to hand control back to. */
    public void finish() {
    }

    public DiagramGraph getGraph() {
        return view.getGraph();
    }

    public void mousePressedLeft(double x, double y) {
    }

    public void mousePressedRight(double x, double y) {
    }

    public void mouseDraggedLeft(double x, double y) {
    }

    public void mouseDraggedRight(double x, double y) {
    }

    public void mouseReleasedLeft(double x, double y) {
    }

    public void mouseReleasedRight(double x, double y) {
    }

    public void mousePressed(MouseEvent e) {
        dispatch(e, 0);
    }

    public void mouseDragged(MouseEvent e) {
        dispatch(e, 1);
    }

    public void mouseReleased(MouseEvent e) {
        dispatch(e, 2);
    }

    /** Records the event, then calls the press (0), drag (1) or release (2) hook of its button. */
    private void dispatch(MouseEvent e, int phase) {
        lastEvent = e;
        screenX = e.getX();
        screenY = e.getY();
        double x = view.toWorldX(screenX);
        double y = view.toWorldY(screenY);
        // A drag reports no button, only the buttons held down, which these tests read.
        boolean left = SwingUtilities.isLeftMouseButton(e);
        if (!left && !SwingUtilities.isRightMouseButton(e)) {
            return;
        }
        if (phase == 0) {
            if (left) {
                mousePressedLeft(x, y);
            } else {
                mousePressedRight(x, y);
            }
        } else if (phase == 1) {
            if (left) {
                mouseDraggedLeft(x, y);
            } else {
                mouseDraggedRight(x, y);
            }
        } else if (left) {
            mouseReleasedLeft(x, y);
        } else {
            mouseReleasedRight(x, y);
        }
    }

    public void mouseMoved(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
