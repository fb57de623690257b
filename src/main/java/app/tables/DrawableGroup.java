package app.tables;

import java.awt.Graphics2D;
import java.util.ArrayList;

/** Paints its parts in the order they were added. */
public class DrawableGroup implements Drawable {
    private final ArrayList<Drawable> parts = new ArrayList<>();

    /** Adds a part; null is ignored. */
    public void add(Drawable part) {
        if (part != null) {
            parts.add(part);
        }
    }

    public void paint(Graphics2D g) {
        for (Drawable part : parts) {
            part.paint(g);
        }
    }
}
