/*
 * Tests a PortConfigurationAdapter built from a map of type-to-implementation bindings. Painting,
 * selection drawing and hit testing on a port go through the bound objects. The initializer
 * binding supplies the fill color, and a missing binding makes the matching operation throw
 * IllegalStateException.
 */
package app.tables;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class PortConfigurationAdapterTest {
    @Test
    public void paintsAndHitTestsThroughTheConfiguredPainter() {
        Map bindings = new HashMap();
        bindings.put(Painter.class, new Painter() {});
        bindings.put(ContainsTest.class, new ContainsTest() {});
        bindings.put(IntersectionTest.class, new IntersectionTest() {});
        bindings.put(NodeInitializer.class, (NodeInitializer) view -> view.setFillColor(Color.BLUE));
        // The constructor writes a DefaultItemPainter under ItemPainter into the caller's own map.
        PortConfigurationAdapter adapter = new PortConfigurationAdapter(bindings);
        assertTrue(bindings.get(ItemPainter.class) instanceof DefaultItemPainter);
        // The port covers x and y 10..20, so (15, 15) is inside and (25, 15) is not. The 0..12
        // square overlaps its corner, while the 0..5 square misses it.
        Port port = new Port(10, 10, 10, 10);
        assertTrue(adapter.contains(port, 15, 15));
        assertFalse(adapter.contains(port, 25, 15));
        assertTrue(adapter.intersects(port, 0, 0, 12, 12, null));
        assertFalse(adapter.intersects(port, 0, 0, 5, 5, null));

        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The initializer set the fill to blue. A later setFillColor applies to the next port
        // painted.
        adapter.paint(port, g);
        assertEquals(Color.BLUE.getRGB(), image.getRGB(15, 15));
        adapter.setFillColor(Color.GREEN);
        adapter.paint(new Port(30, 30, 5, 5), g);
        assertEquals(Color.GREEN.getRGB(), image.getRGB(32, 32));
        bindings.remove(NodeInitializer.class);
        assertNull(new PortConfigurationAdapter(bindings).getFillColor());
    }

    @Test
    public void selectionShowsOnlyWhenAdapterAndPortAreSelected() {
        Map bindings = new HashMap();
        bindings.put(Painter.class, new Painter() {});
        PortConfigurationAdapter adapter = new PortConfigurationAdapter(bindings);
        Port port = new Port(10, 10, 10, 10);
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // Pixel (8, 15) lies two pixels left of the port, in the image's initial black. It turns
        // to the selection color only when both the adapter and the port are selected.
        port.setSelected(true);
        adapter.paint(port, g);
        assertEquals(Color.BLACK.getRGB(), image.getRGB(8, 15));
        adapter.setSelected(true);
        port.setSelected(false);
        adapter.paint(port, g);
        assertEquals(Color.BLACK.getRGB(), image.getRGB(8, 15));
        port.setSelected(true);
        adapter.paint(port, g);
        assertEquals(ShapeRealizer.SELECTION_COLOR.getRGB(), image.getRGB(8, 15));

        // With only a painter bound, the hit tests throw. With no bindings at all, painting
        // throws.
        try {
            adapter.contains(port, 15, 15);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            adapter.intersects(port, 0, 0, 40, 40, null);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            new PortConfigurationAdapter(new HashMap()).paint(port, g);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
