package app.tables;

import app.util.Trace;

import java.awt.Cursor;
import java.awt.geom.Point2D;

import javax.swing.ScrollPaneConstants;
import javax.swing.Timer;

/**
 * Tool that pans the view on left mouse drag and runs a timer-driven view
 * motion on right mouse drag, or shows its popup on a right press when one is set.
 *
 * @see PanTool
 * @see DragMotionAction
 */
public class NavigationTool extends ViewTool {

	private int pressX;
	private int pressY;
	private double originX;
	private double originY;

	private javax.swing.Timer zoomTimer;
	private DragMotionAction zoomAction;
	private ToolPopup popup;

	private boolean popupEnabled = true;

	private int savedVerticalPolicy;
	private int savedHorizontalPolicy;
	private Cursor savedCursor;

	private Cursor navigationCursor;
	private Cursor dragCursor;

	public NavigationTool(GraphView view) {
		super(view);
		initDefaults();
	}

	public NavigationTool() {
		initDefaults();
	}

	private void initDefaults() {
		setModeName(
				"NAVIGATION_MODE");

		setNavigationCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setDragCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));

		zoomAction = new DragMotionAction(null, 0.0, 0.0);
	}

	@Override
	public void onModeChange(boolean active) {
		super.onModeChange(active);
		if (active) {

			// The current scroll-bar policies and cursor are saved here so that deactivating the
			// mode can restore them.
			savedVerticalPolicy = view.getVerticalScrollBarPolicy();
			savedHorizontalPolicy = view.getHorizontalScrollBarPolicy();
			savedCursor = view.getViewCursor();

			// popupEnabled controls only whether scroll bars are hidden while the mode is active.
			if (popupEnabled) {
				view.setScrollBarPolicies(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			}

			view.setViewCursor(navigationCursor);
			view.updateView();
		} else {

			view.setScrollBarPolicies(savedVerticalPolicy, savedHorizontalPolicy);
			view.setViewCursor(savedCursor);
			view.updateView();
		}
	}

	/**
	 * Indicates whether the view's scroll bars are switched off while the mode
	 * is active.
	 *
	 * @return whether the scroll bars are switched off
	 */
	public boolean isPopupEnabled() {
		return popupEnabled;
	}

	/**
	 * Defines whether the view's scroll bars are switched off while the mode
	 * is active.
	 */
	public void setPopupEnabled(boolean popupEnabled) {
		this.popupEnabled = popupEnabled;
	}

	public ToolPopup getPopup() {
		return popup;
	}

	public void setPopup(ToolPopup popup) {
		Trace.log(this, "setting the popup");
		this.popup = popup;
	}

	public void mousePressedLeft(double x, double y) {
		pressX = screenX;
		pressY = screenY;
		Point2D p = view.getViewPoint();
		originX = p.getX();
		originY = p.getY();
		view.setViewCursor(dragCursor);
	}

	/**
	 * Without a popup, a right press starts a repeating 20 ms timer that drives zoomAction from
	 * the pressed world point. With a popup set, the popup is shown instead.
	 */
	public void mousePressedRight(double x, double y) {
		if (getPopup() == null) {
			pressX = screenX;
			pressY = screenY;
			zoomAction.setAnchor(view, x, y);
			zoomTimer = new Timer(20, zoomAction);
			zoomTimer.setCoalesce(true);
			zoomTimer.setDelay(20);
			zoomTimer.setInitialDelay(20);
			zoomTimer.setRepeats(true);
			zoomAction.restart();
			zoomTimer.start();
			return;
		}
		showPopup(getPopup(), lastEvent,
				null, null);
	}

	public void mouseReleasedRight(double x, double y) {
		// Only the no-popup case started a timer, so only that case stops one.
		if (getPopup() == null) {
			if (zoomTimer != null) {
				zoomTimer.stop();
				zoomAction.stop();
				zoomTimer = null;
			}
		}
	}

	public void mouseReleasedLeft(double x, double y) {
		view.setViewCursor(navigationCursor);
	}

	public void mouseDraggedLeft(double x, double y) {
		// The offset is taken from the press position and origin, not from the previous event, so
		// rounding does not build up over a long drag.
		final double dX = screenX - pressX;
		final double dY = screenY - pressY;
		view.setViewPoint(originX
				- dX / view.getZoom(), originY - dY
				/ view.getZoom());
		view.updateView();
	}

	public void mouseDraggedRight(double x, double y) {
		if (zoomAction != null) {
			// The anchor is the press position converted to world coordinates, and the offset is
			// the drag distance in world units.
			zoomAction.setAnchor(view, view.toWorldX(pressX), view.toWorldY(pressY));
			zoomAction.restart();
			zoomAction.setOffset((screenX - pressX)
					/ view.getZoom(), (screenY - pressY)
					/ view.getZoom());
		}
	}

	/**
	 * @return the cursor shown while navigating
	 */
	public Cursor getNavigationCursor() {
		return navigationCursor;
	}

	/**
	 * @param cursor
	 *            the cursor shown while navigating
	 */
	public void setNavigationCursor(Cursor cursor) {
		navigationCursor = cursor;
	}

	/**
	 * @return the dragCursor
	 */
	public Cursor getDragCursor() {
		return dragCursor;
	}

	/**
	 * @param dragCursor
	 *            the dragCursor to set
	 */
	public void setDragCursor(Cursor dragCursor) {
		this.dragCursor = dragCursor;
	}

	/**
	 * @return the zoomAction
	 */
	public DragMotionAction getZoomAction() {
		return zoomAction;
	}
}
