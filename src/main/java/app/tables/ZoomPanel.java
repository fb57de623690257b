package app.tables;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JSlider;

/** A slider that sets a view's zoom to 10^(value/100), from 0.1 to 10, and follows it. */
public class ZoomPanel extends JPanel {
    GraphView view;
    final JSlider slider;
    private boolean adjusting;

    public ZoomPanel(GraphView view) {
        super(new BorderLayout());
        this.view = view;
        slider = new JSlider(-100, 100, sliderValue(view.getZoom()));
        slider.addChangeListener(new ZoomSliderListener(this, null));
        // Follows the view's zoom; the adjusting flag keeps the slider from setting it again.
        view.addPropertyChangeListener("Zoom", e -> {
            if (!adjusting) {
                adjusting = true;
                slider.setValue(sliderValue(view.getZoom()));
                adjusting = false;
            }
        });
        add(slider);
    }

    private static int sliderValue(double zoom) {
        int value = (int) Math.round(100 * Math.log10(zoom));
        return Math.max(-100, Math.min(100, value));
    }

    static boolean isAdjusting(ZoomPanel panel) {
        return panel.adjusting;
    }

    static void setAdjusting(ZoomPanel panel, boolean adjusting) {
        panel.adjusting = adjusting;
    }
}
