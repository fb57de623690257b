package app.algorithms.overlap;

import app.algorithms.Layout;
import app.graph.GraphNode;
import app.graph.NodeIterator;
import app.layout.LayoutGraph;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Moves nodes apart until no two overlap and every pair keeps minSpacing on one axis. Nodes are
 * placed from left to right; a node that overlaps a placed one moves right or down past it,
 * whichever is shorter. As a node only moves right and down, it never meets the same one twice.
 */
public class OverlapRemovalStage implements Layout {
    private final double minSpacing;

    public OverlapRemovalStage(double minSpacing) {
        this.minSpacing = minSpacing;
    }

    public void doLayout(LayoutGraph graph) {
        ArrayList<Rectangle2D> boxes = new ArrayList<>();
        for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
            boxes.add(graph.nodeLayout((GraphNode) it.value()));
        }
        boxes.sort(Comparator.comparingDouble(Rectangle2D::getX).thenComparingDouble(Rectangle2D::getY));
        double s = minSpacing;
        for (int j = 1; j < boxes.size(); j++) {
            Rectangle2D b = boxes.get(j);
            for (boolean moved = true; moved; ) {
                moved = false;
                for (int i = 0; i < j; i++) {
                    Rectangle2D a = boxes.get(i);
                    if (b.getX() < a.getMaxX() + s && a.getX() < b.getMaxX() + s
                            && b.getY() < a.getMaxY() + s && a.getY() < b.getMaxY() + s) {
                        if (a.getMaxX() - b.getX() <= a.getMaxY() - b.getY()) {
                            b.setRect(a.getMaxX() + s, b.getY(), b.getWidth(), b.getHeight());
                        } else {
                            b.setRect(b.getX(), a.getMaxY() + s, b.getWidth(), b.getHeight());
                        }
                        moved = true;
                    }
                }
            }
        }
    }
}
