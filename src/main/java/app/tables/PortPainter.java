/*
 * Declares one callback that paints a given Port into a Graphics2D.
 */
package app.tables;

import java.awt.Graphics2D;

public interface PortPainter {
    void paint(Port port, Graphics2D g);
}
