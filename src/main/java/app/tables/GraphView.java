package app.tables;

import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.NodeIterator;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.ScrollPaneConstants;

/**
 * Shows a DiagramGraph on a canvas that stays put while the view scrolls: the world point at the
 * canvas's top-left corner is the view point, and the zoom is pixels per world unit. Its own scroll
 * bars follow the graph's bounds. Fires "Graph2D" when its graph is replaced and "Zoom" when its
 * zoom changes.
 */
public class GraphView extends JPanel {
    private DiagramGraph graph;
    private double viewX;
    private double viewY;
    private double zoom = 1;
    private int verticalPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
    private int horizontalPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
    private Cursor viewCursor;
    private ViewTool tool;
    private boolean syncing;
    final ArrayList<Drawable> drawables = new ArrayList<>();
    private final ItemRenderer renderer = new RenderSupport().createRenderer();
    private final JScrollBar vertical = new JScrollBar(JScrollBar.VERTICAL);
    private final JScrollBar horizontal = new JScrollBar(JScrollBar.HORIZONTAL);
    /** Receives the mouse events the tools handle. */
    final JComponent canvas = new JComponent() {
        protected void paintComponent(Graphics g) {
            paintGraph((Graphics2D) g.create());
        }
    };

    public GraphView(DiagramGraph graph) {
        super(new BorderLayout());
        this.graph = graph;
        setBackground(Color.white);
        add(canvas, BorderLayout.CENTER);
        add(vertical, BorderLayout.EAST);
        add(horizontal, BorderLayout.SOUTH);
        AdjustmentListener scrolled = e -> {
            if (!syncing) {
                setViewPoint(horizontal.getValue() / zoom, vertical.getValue() / zoom);
                canvas.repaint();
            }
        };
        vertical.addAdjustmentListener(scrolled);
        horizontal.addAdjustmentListener(scrolled);
        canvas.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateView();
            }
        });
        new GraphListenerSupport(this);
        updateView();
    }

    public DiagramGraph getGraph() {
        return graph;
    }

    public void setGraph(DiagramGraph graph) {
        DiagramGraph old = this.graph;
        this.graph = graph;
        firePropertyChange("Graph2D", old, graph);
        updateView();
    }

    /**
     * Makes the tool the view's mode: sets its view, gives it the canvas's mouse events and
     * activates it, after deactivating the former one. Null leaves no tool.
     */
    public void setViewTool(ViewTool tool) {
        if (this.tool != null) {
            this.tool.onModeChange(false);
            canvas.removeMouseListener(this.tool);
            canvas.removeMouseMotionListener(this.tool);
        }
        this.tool = tool;
        if (tool != null) {
            tool.view = this;
            canvas.addMouseListener(tool);
            canvas.addMouseMotionListener(tool);
            tool.onModeChange(true);
        }
    }

    public Point2D getViewPoint() {
        return new Point2D.Double(viewX, viewY);
    }

    /** Scrolls so that the world point sits at the canvas's top-left corner. */
    public void setViewPoint(double x, double y) {
        viewX = x;
        viewY = y;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        double old = this.zoom;
        this.zoom = zoom;
        firePropertyChange("Zoom", old, zoom);
    }

    public double toWorldX(int x) {
        return viewX + x / zoom;
    }

    public double toWorldY(int y) {
        return viewY + y / zoom;
    }

    public int getVerticalScrollBarPolicy() {
        return verticalPolicy;
    }

    public int getHorizontalScrollBarPolicy() {
        return horizontalPolicy;
    }

    /** Takes JScrollPane's policies, vertical first; a value that is none of them is ignored. */
    public void setScrollBarPolicies(int vertical, int horizontal) {
        if (vertical >= ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
                && vertical <= ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS) {
            verticalPolicy = vertical;
        }
        if (horizontal >= ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
                && horizontal <= ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS) {
            horizontalPolicy = horizontal;
        }
    }

    public Cursor getViewCursor() {
        return viewCursor;
    }

    /** Sets the canvas's cursor; null means the default one. */
    public void setViewCursor(Cursor cursor) {
        viewCursor = cursor;
        canvas.setCursor(cursor);
    }

    /** Adds an overlay, painted over the graph in world coordinates. */
    public void addDrawable(Drawable d) {
        drawables.add(d);
        canvas.repaint();
    }

    public void removeDrawable(Drawable d) {
        drawables.remove(d);
        canvas.repaint();
    }

    /** Fits the scroll bars to the graph's bounds and the visible area, then repaints. */
    public void updateView() {
        Rectangle2D seen = new Rectangle2D.Double(viewX, viewY, canvas.getWidth() / zoom,
                canvas.getHeight() / zoom);
        Rectangle2D all = (Rectangle2D) seen.clone();
        if (graph != null) {
            for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
                all.add(graph.nodeLayout((GraphNode) it.value()));
            }
            for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
                BendPath bends = graph.edgeLayout(it.current());
                for (int i = 0; i < bends.bendCount(); i++) {
                    all.add(bends.getBend(i).x, bends.getBend(i).y);
                }
            }
        }
        syncing = true;
        horizontal.setValues((int) Math.round(viewX * zoom), canvas.getWidth(),
                (int) Math.floor(all.getMinX() * zoom), (int) Math.ceil(all.getMaxX() * zoom));
        vertical.setValues((int) Math.round(viewY * zoom), canvas.getHeight(),
                (int) Math.floor(all.getMinY() * zoom), (int) Math.ceil(all.getMaxY() * zoom));
        syncing = false;
        horizontal.setVisible(horizontalPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS
                || horizontalPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
                && all.getWidth() > seen.getWidth());
        vertical.setVisible(verticalPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS
                || verticalPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
                && all.getHeight() > seen.getHeight());
        canvas.repaint();
    }

    private void paintGraph(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.scale(zoom, zoom);
        g.translate(-viewX, -viewY);
        if (graph != null) {
            for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
                renderer.paintEdge(g, new EdgeView(graph, it.current()));
            }
            for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
                renderer.paintNode(g, graph.nodeView((GraphNode) it.value()));
            }
        }
        for (Drawable d : drawables) {
            d.paint(g);
        }
        g.dispose();
    }
}
