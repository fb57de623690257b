/*
 * Checks snap elements: lines that fix one coordinate, alignment lines built from a graph's nodes
 * during a drag, and a fixed point. getSnapPoint writes the snapped coordinates into the result
 * and returns flags, 1 for x and 2 for y, combined with the flags passed in.
 */
package app.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.graph.GraphNode;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class SnapTest {
    @Test
    public void snapLineFixesOneCoordinateAndKeepsFlags() {
        OffsetSnapSupport support = new OffsetSnapSupport(null);
        SnapLine fixesX = support.createLine(1.0, true, 42.0, null);
        SnapLine fixesY = support.createLine(1.0, false, 7.0, null);
        Point2D.Double result = new Point2D.Double(1, 2);
        // The x line turns (1, 2) into (42, 2) and adds flag 1 to the incoming 2, giving 3. The y
        // line then sets y to 7 and returns 2 from an input of 0.
        assertEquals(3, fixesX.getSnapPoint(new Point(1, 2), result, (byte) 2));
        assertEquals(new Point2D.Double(42, 2), result);
        assertEquals(2, fixesY.getSnapPoint(new Point(1, 2), result, (byte) 0));
        assertEquals(new Point2D.Double(42, 7), result);
        // Only the fixed coordinate counts: (42, 5) is on the x line, while (41, 42) is off it
        // even though its y is 42.
        assertTrue(fixesX.isSnapped(null, new Point(42, 5), (byte) 0));
        assertFalse(fixesX.isSnapped(null, new Point(41, 42), (byte) 0));
        assertTrue(fixesY.isSnapped(null, new Point(0, 7), (byte) 0));
        assertFalse(fixesY.isSnapped(null, new Point(7, 8), (byte) 0));
    }

    @Test
    public void alignmentLinesFollowTheDraggedEnd() {
        DiagramGraph graph = new DiagramGraph();
        GraphNode a = graph.createNode();
        GraphNode b = graph.createNode();
        // a spans x 0..30, y 40..70 and is the selected node being dragged, and b spans x
        // 100..130, y 0..30. The drag starts at (20, 60), inside a.
        graph.nodeLayout(a).setRect(0, 40, 30, 30);
        graph.nodeLayout(b).setRect(100, 0, 30, 30);
        graph.setSelected(a, true);
        SnapLineSupport support = new SnapLineSupport(graph, a, b);
        DragContext drag = new DragContext(new Point(20, 60));
        LineSnapTarget target = new LineSnapTarget(Color.RED);

        SnapLine vertical = support.createLine(true, drag, 1.0, target, null);
        Point2D.Double at = new Point2D.Double(118, 90);
        // The vertical line snaps only x and returns 1. Its indicator at the snapped point spans x
        // 114..116 and y 14..86.
        assertEquals(1, vertical.getSnapPoint(new Point(118, 90), at, (byte) 0));
        Paintable line = vertical.createIndicator(drag, new Point(at.x, at.y));
        assertEquals(new Rectangle(114, 14, 2, 72), line.getBounds());
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // The two-pixel-wide line paints column 115 red and leaves column 116 at the image's
        // initial black.
        line.paint(image.createGraphics());
        assertEquals(Color.RED.getRGB(), image.getRGB(115, 50));
        assertEquals(0, image.getRGB(116, 50) & 0xffffff);

        SnapLine horizontal = support.createLine(false, drag, 1.0, target, null);
        at = new Point2D.Double(118, 90);
        // The horizontal line snaps only y and returns 2.
        assertEquals(2, horizontal.getSnapPoint(new Point(118, 90), at, (byte) 0));
        assertEquals(new Rectangle(112, 14, 4, 2), horizontal.createIndicator(drag, new Point(at.x, at.y)).getBounds());

        Paintable indicator = target.createPaintable(new Rectangle2D.Double(0, 0, 10, 10));
        SnapLine offset = new OffsetSnapSupport(indicator).createLine(1.0, true, 50, null);
        assertEquals(new Rectangle(29, 4, 12, 12), offset.createIndicator(drag, new Point(50, 65)).getBounds());
    }

    @Test
    public void fixedPointSnapsBothCoordinates() {
        SnapElement handler = new SnapPointProvider().createHandler(new Point(3, 4), null);
        Point2D.Double result = new Point2D.Double();
        // The fixed point writes (3, 4) into the result and returns 3, both flags. isSnapped holds
        // only at exactly (3, 4).
        assertEquals(3, handler.getSnapPoint(new Point(0, 0), result, (byte) 0));
        assertEquals(new Point2D.Double(3, 4), result);
        assertTrue(handler.isSnapped(null, new Point(3, 4), (byte) 0));
        assertFalse(handler.isSnapped(null, new Point(3, 5), (byte) 0));
        assertFalse(handler.isSnapped(null, new Point(2, 4), (byte) 0));
    }
}
