/*
 * Serves port painting, hit testing and intersection testing from a map of bindings. The
 * constructor builds one ShapeRealizer from the bindings, starting from a static empty template.
 * It also records which of the ContainsTest, IntersectionTest and Painter bindings hold an
 * instance, and each operation throws IllegalStateException when its binding was absent. Every
 * call wraps the shared realizer in a fresh ConfigurableShapeRealizer framed to the port's bounds.
 * The color and style accessors act on the shared realizer, so they affect all ports this adapter
 * handles.
 */
package app.tables;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Map;

public class PortConfigurationAdapter implements PortPainter, PortContainsTest, PortIntersectionTest {
    /**
     * Passed as the configuration name when createPainter applies the bindings.
     */
    private static final String TEMPORARY_KEY = "y.view.PortConfigurationAdapter.TEMPORARY";
    /**
     * Key under which decorate stores the port on each per-call realizer.
     */
    private static final String PORT_KEY = "y.view.PortConfigurationAdapter.PORT";
    /**
     * Template set once in the static block: zero size, null fill, line and text colors, and no
     * labels.
     */
    private static final ShapeRealizer defaultPainter;
    private final ShapeRealizer painter;
    /**
     * These three flags are fixed at construction; later changes to the bindings map do not affect
     * them.
     */
    private final boolean containsEnabled;
    private final boolean intersectsEnabled;
    private final boolean paintEnabled;
    /**
     * Adapter-wide flag; a port is shown as selected only when this is true as well.
     */
    private boolean selected;

    public PortConfigurationAdapter(Map bindings) {
        long deks = sealKey;
        deks = deks ^ 0x1a2f012eb1d6L;
        // This call may add a default ItemPainter entry to the caller's map, so the map must
        // accept put.
        this.painter = createPainter(bindings);
        // For example, a map with no ContainsTest entry makes every later contains call throw.
        this.containsEnabled = hasInstance(ContainsTest.class, bindings);
        this.intersectsEnabled = hasInstance(IntersectionTest.class, bindings);
        this.paintEnabled = hasInstance(Painter.class, bindings);
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean contains(Port item, double x, double y) {
        long deks = sealKey;
        deks = deks ^ 0x3d092e03384eL;
        // Builds a new decorated realizer on every call rather than reusing one.
        if (containsEnabled) return this.painterFor(item).contains(x, y);
        else throw new IllegalStateException("No ContainsTest implementation");
    }

    public void paint(Port item, Graphics2D g) {
        long deks = sealKey;
        deks = deks ^ 0x4a3b5743b77bL;
        if (paintEnabled) {
            ShapeRealizer toPaint = this.painterFor(item);
            // Replaces the selection that decorate set from item.isSelected(): when painting,
            // Port.isSelectionVisible(item, g) decides instead, still gated by this adapter's
            // flag.
            toPaint.setSelected(this.isSelected() && Port.isSelectionVisible(item, g));
            toPaint.paint(g);
        } else throw new IllegalStateException("No Painter implementation.");
    }

    public boolean intersects(Port item, double x, double y, double w, double h, Point2D source) {
        long deks = sealKey;
        deks = deks ^ 0x328b30c90422L;
        if (intersectsEnabled) return this.painterFor(item).intersects(x, y, w, h, source);
        else throw new IllegalStateException("No IntersectionTest implementation.");
    }

    public Color getFillColor() {
        return painter.getFillColor();
    }

    public void setFillColor(Color color) {
        painter.setFillColor(color);
    }

    public Color getLineColor() {
        return painter.getLineColor();
    }

    public void setLineColor(Color color) {
        painter.setLineColor(color);
    }

    public Color getTextColor() {
        return painter.getTextColor();
    }

    public void setTextColor(Color color) {
        painter.setTextColor(color);
    }

    public ShapeStyle getStyle() {
        return painter.getStyle();
    }

    public void setStyle(ShapeStyle style) {
        painter.setStyle(style);
    }

    /**
     * Called by painterFor for every contains, paint and intersects call; subclasses may override
     * it to change the per-port realizer.
     */
    protected ShapeRealizer decorate(ShapeRealizer painter, Port item) {
        long deks = sealKey;
        deks = deks ^ 0x3bc96a059bc1L;
        ConfigurableShapeRealizer portPainter = new ConfigurableShapeRealizer(painter);
        portPainter.setStyleProperty(PORT_KEY, item);
        // Framing to the port's bounds gives painting and both hit tests the port's geometry.
        portPainter.setFrame(Port.getBounds(item));
        portPainter.setSelected(this.isSelected() && item.isSelected());
        return portPainter;
    }

    private ShapeRealizer painterFor(Port item) {
        return this.decorate(painter, item);
    }

    private static ShapeRealizer createDefaultPainter() {
        ConfigurableShapeRealizer template = new ConfigurableShapeRealizer();
        template.setSize(0.0, 0.0);
        template.setFillColor(null);
        template.setLineColor(null);
        template.setTextColor(null);
        while (template.labelCount() > 0) template.removeLabel(template.getLabel(0));
        return template;
    }

    private static ShapeRealizer createPainter(Map bindings) {
        long deks = sealKey;
        deks = deks ^ 0x2f7f65757924L;
        // an ItemPainter binding is always required; fall back to the default one
        if (!hasInstance(ItemPainter.class, bindings)) {
            bindings.put(ItemPainter.class, new DefaultItemPainter());
        }
        // A new realizer per adapter, so the color and style setters act on this object and not on
        // the static template object.
        ConfigurableShapeRealizer result = new ConfigurableShapeRealizer(defaultPainter);
        NodeRealizerConfigurations.applyConfiguration(result, TEMPORARY_KEY, bindings);
        return result;
    }

    private static boolean hasInstance(Class type, Map bindings) {
        // Class.isInstance returns false for null, so a missing key and a null value both count as
        // absent.
        return type.isInstance(bindings.get(type));
    }

    private static final long sealKey =
        BitKey.of(-2419586889131837831L, -8916853807437376561L, null).update(96680225120225L);

    static {
        // Runs once at class load, before any constructor can call createPainter.
        defaultPainter = createDefaultPainter();
    }

}
