/*
 * Pans the view on right-button drag, moving the view point against the pointer, and finishes the
 * tool on release.
 */
package app.tables;

import java.awt.Cursor;
import java.awt.geom.Point2D;

/**
 * A tool for panning behavior accessible via the right mouse button.
 *
 */
public class PanTool extends ViewTool {
	private int lastX;
	private int lastY;

	public PanTool() {}

	public void mousePressedRight(double x, double y) {
		lastX = screenX;
		lastY = screenY;
		view.setViewCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
	}

	public void mouseReleasedRight(double x, double y) {
		view.setViewCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		finish();
	}

	public void mouseDraggedRight(double x, double y) {
		final double dX = screenX - lastX;
		final double dY = screenY - lastY;
		Point2D viewPoint = view.getViewPoint();
		// Screen deltas become world units via the zoom: a 10-pixel drag at zoom 2 shifts the view
		// by 5.
		view.setViewPoint(viewPoint.getX()
				- dX / view.getZoom(), viewPoint.getY() - dY
				/ view.getZoom());
		view.updateView();
		// Each drag event then applies only the movement since the previous one.
		lastX = screenX;
		lastY = screenY;
	}
}
