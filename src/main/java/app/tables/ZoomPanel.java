package app.tables;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JSlider;

/** A slider that sets a view's zoom to 10^(value/100), from 0.1 to 10. */
public class ZoomPanel extends JPanel {
    GraphView view;
    final JSlider slider;
    private boolean adjusting;

    public ZoomPanel(GraphView view) {
        super(new BorderLayout());
        this.view = view;
        int value = (int) Math.round(100 * Math.log10(view.getZoom()));
        slider = new JSlider(-100, 100, Math.max(-100, Math.min(100, value)));
        slider.addChangeListener(new ZoomSliderListener(this, null));
        add(slider);
    }

    static boolean isAdjusting(ZoomPanel panel) {
        return panel.adjusting;
    }

    static void setAdjusting(ZoomPanel panel, boolean adjusting) {
        panel.adjusting = adjusting;
    }
}
