package app.tables;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ZoomSliderListener implements ChangeListener {
    private final ZoomPanel outer;

    private ZoomSliderListener(final ZoomPanel panel) {
	        this.outer = panel;
    }

    public void stateChanged(final ChangeEvent event) {
	        // The panel's adjusting flag skips nested change events while this update runs.
	        if (!ZoomPanel.isAdjusting(this.outer)) {
            ZoomPanel.setAdjusting(this.outer, true);
            // Slider values are a base-10 log scale in hundredths: 100 gives zoom 10, 0 gives 1,
            // -100 gives 0.1.
            final double zoom = Math.pow(10.0, ((JSlider)event.getSource()).getValue() / 100.0);
            this.outer.view.setZoom(zoom);
            this.outer.view.updateView();
            ZoomPanel.setAdjusting(this.outer, false);
        }
    }

    ZoomSliderListener(final ZoomPanel panel, final ZoomPanelAccess access) {
		this(panel);
	}
}
