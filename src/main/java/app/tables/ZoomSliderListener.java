/*
 * Turns slider moves into zoom changes on the panel's view, using the panel's adjusting flag to
 * skip events raised while a change is in progress.
 */
package app.tables;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ZoomSliderListener implements ChangeListener {
    private final ZoomPanel panel;

    private ZoomSliderListener(final ZoomPanel panel) {
	        this.panel = panel;
    }

    public void stateChanged(final ChangeEvent event) {
	        if (!ZoomPanel.isAdjusting(this.panel)) {
            ZoomPanel.setAdjusting(this.panel, true);
            // The slider value is a base-10 exponent in hundredths: 100 gives zoom 10, 0 gives 1,
            // and -100 gives 0.1.
            final double zoom = Math.pow(10.0, ((JSlider)event.getSource()).getValue() / 100.0);
            this.panel.view.setZoom(zoom);
            this.panel.view.updateView();
            ZoomPanel.setAdjusting(this.panel, false);
        }
    }

    ZoomSliderListener(final ZoomPanel panel, final ZoomPanelAccess access) {
		this(panel);
	}
}
