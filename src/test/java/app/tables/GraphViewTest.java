/*
 * Drives a GraphView over a DiagramGraph with synthetic mouse events and checks its view tools,
 * zoom slider, graph listener, edit session and painters. Each test gets its own graph and view
 * from the fields, because JUnit builds a new instance for every test. Mouse events go through the
 * mouse helper, which dispatches on the event thread and waits, so the assertions after it see
 * each event's effects. The timer-driven zoom still needs polling with sleeps. Only the popup test
 * shows a window, and it is skipped when headless.
 */
package app.tables;

import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.BUTTON3_DOWN_MASK;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.BUTTON3;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static java.awt.event.MouseEvent.NOBUTTON;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import app.graph.DataMap;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.SideConstraint;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class GraphViewTest {
    private final DiagramGraph graph = new DiagramGraph();
    private final GraphView view = new GraphView(graph);

    /** Dispatches a mouse event to the canvas on the event thread, where the tools' timers run. */
    private void mouse(int id, int x, int y, int modifiers, int button) throws Exception {
        // invokeAndWait blocks until the dispatch has finished. The event carries the given
        // modifiers and button, a click count of 1 and no popup trigger.
        SwingUtilities.invokeAndWait(() -> view.canvas.dispatchEvent(
                new MouseEvent(view.canvas, id, 0, modifiers, x, y, 1, false, button)));
    }

    @Test
    public void navigationToolPansZoomsAndRestoresTheView() throws Exception {
        NavigationTool tool = new NavigationTool();
        view.setViewTool(tool);
        // Setting the tool changes both scroll bar policies and the cursor. Removing the tool at
        // the end of this test switches the policies to other values and clears the cursor.
        assertEquals(21, view.getVerticalScrollBarPolicy());
        assertEquals(31, view.getHorizontalScrollBarPolicy());
        assertEquals(tool.getNavigationCursor(), view.getViewCursor());

        view.setZoom(2);
        // At zoom 2, a left drag of 40 by 20 screen pixels moves the view point by half that in
        // world units, opposite to the drag: (-40/2, -20/2) = (-20, -10).
        mouse(MOUSE_PRESSED, 100, 100, BUTTON1_DOWN_MASK, BUTTON1);
        mouse(MOUSE_DRAGGED, 140, 120, BUTTON1_DOWN_MASK, NOBUTTON);
        mouse(MOUSE_RELEASED, 140, 120, 0, BUTTON1);
        assertEquals(new Point2D.Double(-20, -10), view.getViewPoint());

        // A right drag upwards zooms in around the press point until the release.
        view.setViewPoint(0, 0);
        view.setZoom(1);
        mouse(MOUSE_PRESSED, 100, 100, BUTTON3_DOWN_MASK, BUTTON3);
        mouse(MOUSE_DRAGGED, 100, 60, BUTTON3_DOWN_MASK, NOBUTTON);
        // The zoom keeps growing on a timer while the button is held. This loop polls every 50 ms,
        // for at most 100 tries (about 5 seconds), until the zoom passes 1.05.
        for (int i = 0; i < 100 && view.getZoom() < 1.05; i++) {
            Thread.sleep(50);
        }
        mouse(MOUSE_RELEASED, 100, 60, 0, BUTTON3);
        double zoom = view.getZoom();
        assertTrue(zoom > 1.05);
        // From view point (0, 0) at zoom 1, the screen point (100, 100) showed world (100, 100).
        // Zooming around the press point keeps that world point under it.
        assertEquals(100, view.toWorldX(100), 1e-6);
        assertEquals(100, view.toWorldY(100), 1e-6);
        // After release the zoom must stay put, since a timer still running would change it during
        // this wait.
        Thread.sleep(100);
        assertEquals(zoom, view.getZoom(), 0);

        view.setViewTool(null);
        assertEquals(20, view.getVerticalScrollBarPolicy());
        assertEquals(30, view.getHorizontalScrollBarPolicy());
        assertNull(view.getViewCursor());
    }

    @Test
    public void navigationToolShowsItsPopupOnARightPress() throws Exception {
        // Showing a JFrame fails in a headless environment, so the test is skipped there.
        assumeFalse(GraphicsEnvironment.isHeadless());
        JFrame frame = new JFrame();
        ToolPopup popup = new ToolPopup();
        popup.add("item");
        NavigationTool tool = new NavigationTool(view);
        tool.setPopup(popup);
        try {
            // The frame is built and shown on the event thread, so the view is showing when the
            // right press arrives.
            SwingUtilities.invokeAndWait(() -> {
                frame.add(view);
                frame.setSize(300, 200);
                frame.setVisible(true);
                view.setViewTool(tool);
            });
            // In the first test a right drag zooms. This tool has a popup set, and a right press
            // alone makes the popup visible.
            mouse(MOUSE_PRESSED, 50, 50, BUTTON3_DOWN_MASK, BUTTON3);
            assertTrue(popup.isVisible());
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    public void panToolPansStepByStep() throws Exception {
        view.setViewTool(new PanTool());
        view.setZoom(2);
        // The pan tool moves on the right button and updates on every drag event. At zoom 2, 20
        // pixels to the right gives -10, and a total drag of (40, 10) gives (-20, -5).
        mouse(MOUSE_PRESSED, 100, 100, BUTTON3_DOWN_MASK, BUTTON3);
        mouse(MOUSE_DRAGGED, 120, 100, BUTTON3_DOWN_MASK, NOBUTTON);
        assertEquals(-10, view.getViewPoint().getX(), 0);
        mouse(MOUSE_DRAGGED, 140, 110, BUTTON3_DOWN_MASK, NOBUTTON);
        assertEquals(new Point2D.Double(-20, -5), view.getViewPoint());
        // The cursor is the move cursor only while the drag lasts, and it is back to the default
        // after release.
        assertEquals(Cursor.MOVE_CURSOR, view.getViewCursor().getType());
        mouse(MOUSE_RELEASED, 140, 110, 0, BUTTON3);
        assertEquals(Cursor.DEFAULT_CURSOR, view.getViewCursor().getType());
    }

    @Test
    public void linkRouterStoresTheSidesOfTheMovedBend() throws Exception {
        GraphNode a = graph.createNode();
        GraphNode b = graph.createNode();
        // Node a spans x 0..100, y 0..40, and b spans x 400..500. The edge's single bend starts at
        // (250, 20), between them, and only the bend is selected.
        graph.nodeLayout(a).setRect(0, 0, 100, 40);
        graph.nodeLayout(b).setRect(400, 0, 100, 40);
        Vertex e = graph.createEdge(a, b);
        graph.edgeLayout(e).addPoint(250, 20);
        Bend bend = graph.edgeLayout(e).getBend(0);
        graph.setSelected(bend, true);
        DataMap sources = new DataMap();
        DataMap targets = new DataMap();
        List<Vertex> changed = new ArrayList<>();
        view.setViewTool(new LinkRouter(sources, targets) {
            protected void onRouteChanged(Vertex edge) {
                changed.add(edge);
            }
        });

        // Pressing on the bend and dragging it to (50, 120) puts it below a. During the drag the
        // view holds one drawable, which is cleared on release.
        mouse(MOUSE_PRESSED, 250, 20, BUTTON1_DOWN_MASK, BUTTON1);
        mouse(MOUSE_DRAGGED, 150, 70, BUTTON1_DOWN_MASK, NOBUTTON);
        mouse(MOUSE_DRAGGED, 50, 120, BUTTON1_DOWN_MASK, NOBUTTON);
        assertEquals(1, view.drawables.size());
        mouse(MOUSE_RELEASED, 50, 120, 0, BUTTON1);
        // On release the bend takes the last drag point, one side constraint per edge end is
        // stored in the maps under the edge, and onRouteChanged fires once for it.
        assertEquals(50, bend.x, 0);
        assertEquals(120, bend.y, 0);
        assertEquals(SideConstraint.create((byte) 2), sources.get(e));
        assertEquals(SideConstraint.create((byte) 8), targets.get(e));
        assertEquals(List.of(e), changed);
        assertTrue(view.drawables.isEmpty());

        // With a node selected too, the drag moves both and no side is tracked.
        graph.setSelected(a, true);
        // The 10-pixel drag moves a's x from 0 to 10 and the bend's from 50 to 60. No drawable
        // appears during the drag, and the callback count stays at 1.
        mouse(MOUSE_PRESSED, 50, 120, BUTTON1_DOWN_MASK, BUTTON1);
        mouse(MOUSE_DRAGGED, 60, 120, BUTTON1_DOWN_MASK, NOBUTTON);
        assertTrue(view.drawables.isEmpty());
        mouse(MOUSE_RELEASED, 60, 120, 0, BUTTON1);
        assertEquals(10, graph.nodeLayout(a).x, 0);
        assertEquals(60, bend.x, 0);
        assertEquals(1, changed.size());
    }

    @Test
    public void zoomSliderSetsTheZoom() {
        // The slider maps to the zoom as 10^(value/100): 100 gives 10^1 = 10, and -100 gives 10^-1
        // = 0.1.
        ZoomPanel panel = new ZoomPanel(view);
        panel.slider.setValue(100);
        assertEquals(10, view.getZoom(), 1e-9);
        panel.slider.setValue(-100);
        assertEquals(0.1, view.getZoom(), 1e-9);
    }

    @Test
    public void zoomSliderFollowsTheViewsZoom() {
        ZoomPanel panel = new ZoomPanel(view);
        // updateView pushes the zoom to the slider: log10(2) * 100 ≈ 30.1, which the slider holds
        // as 30.
        view.setZoom(2);
        view.updateView();
        assertEquals(30, panel.slider.getValue());
        // the slider's own change does not set the zoom to 10^0.3 again
        assertEquals(2, view.getZoom(), 0);
    }

    @Test
    public void replacingTheGraphMovesTheListener() {
        // The anonymous support logs its calls. An attach to the starting graph logs nothing, so
        // the log records only what setGraph does.
        StringBuilder log = new StringBuilder();
        DiagramGraph next = new DiagramGraph();
        new GraphListenerSupport(view) {
            void detach(DiagramGraph g) {
                log.append(g == graph ? "detach old;" : "detach ?;");
                super.detach(g);
            }

            void attach(DiagramGraph g) {
                log.append(g == next ? "attach new;" : g == graph ? "" : "attach ?;");
                super.attach(g);
            }

            void refresh() {
                log.append("refresh;");
            }
        };
        // Replacing the graph detaches from the old one, attaches to the new one and refreshes, in
        // that order.
        view.setGraph(next);
        assertEquals("detach old;attach new;refresh;", log.toString());
        // After the swap, only an update on the new graph refreshes. The update on the old graph
        // adds nothing to the log.
        graph.update(graph.createNode());
        next.update(next.createNode());
        assertEquals("detach old;attach new;refresh;refresh;", log.toString());
    }

    @Test
    public void editSessionHidesAndRestoresANode() {
        GraphNode n = graph.createNode();
        NodeView nodeView = graph.nodeView(n);
        List<GraphNode> updated = new ArrayList<>();
        graph.addUpdateListener(updated::add);
        // Applying the session hides the node's view and reverting shows it again. Across both
        // calls, the update listener receives n exactly once.
        EditSession session = new EditSession(nodeView);
        session.apply();
        assertFalse(nodeView.isVisible());
        session.revert();
        assertTrue(nodeView.isVisible());
        assertEquals(List.of(n), updated);
    }

    @Test
    public void renderersAndPaintersPaintTheirItems() {
        GraphNode n = graph.createNode();
        GraphNode m = graph.createNode();
        graph.nodeLayout(n).setRect(10, 10, 20, 20);
        graph.nodeLayout(m).setRect(60, 10, 20, 20);
        Vertex e = graph.createEdge(n, m);
        graph.edgeLayout(e).addPoint(20, 50);
        graph.edgeLayout(e).addPoint(70, 50);
        graph.nodeView(m).setVisible(false);
        RenderSupport support = new RenderSupport();
        // A renderer made by the support shares the support's render state object rather than
        // holding its own.
        ItemRenderer renderer = support.createRenderer();
        assertSame(support.getRenderState(), renderer.getRenderState());
        BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 100, 60);
        renderer.paintNode(g, graph.nodeView(n));
        renderer.paintNode(g, graph.nodeView(m));
        renderer.paintEdge(g, new EdgeView(graph, e));
        // Pixel (15, 15) lies inside n's box at 10..30 and is filled light gray. (75, 15) lies in
        // hidden m's box at 60..80 and stays white. (45, 50) sits midway on the segment from bend
        // (20, 50) to bend (70, 50) and is black.
        assertEquals(Color.lightGray.getRGB(), image.getRGB(15, 15));
        assertEquals(Color.white.getRGB(), image.getRGB(75, 15));
        assertEquals(Color.black.getRGB(), image.getRGB(45, 50));

        List<Rectangle2D> painted = new ArrayList<>();
        // The box has zero height, so it is a horizontal line three units long.
        Rectangle2D box = new Rectangle2D.Double(1, 2, 3, 0);
        Paintable line = new RectanglePainter(new BoxPainter() {
            public void paintBox(Graphics2D g, Rectangle2D r) {
                painted.add(r);
            }

            public Rectangle getBoxBounds(Rectangle2D r) {
                return r.getBounds();
            }
        }, box);
        // paint hands the box to paintBox, and getBounds comes from getBoxBounds, which keeps the
        // zero height in Rectangle(1, 2, 3, 0).
        line.paint(g);
        assertEquals(List.of(box), painted);
        assertEquals(new Rectangle(1, 2, 3, 0), line.getBounds());
    }
}
