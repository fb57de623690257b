/*
 * Callback that paints a single edge view onto the given Graphics2D.
 */
package app.tables;

import java.awt.Graphics2D;

public interface ItemPainter
{
    void paintItem( EdgeView edge, Graphics2D graphics );
}
