/*
 * Checks ModeComparator's sort keys mode by mode on a three-node graph whose node weights are 2, 1
 * and 3, then the side scores it gives a port point. Modes 0 and 1 order edges by source and
 * target weight with opposite priority, and mode 2 orders nodes. Modes 5 and 6 read the x of the
 * source and target points, and an unknown mode throws IllegalStateException on compare.
 */
package app.route.sort;

import static org.junit.Assert.*;

import app.graph.DataMap;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.PortKeys;
import app.layout.SideConstraint;
import org.junit.Test;

public class ModeComparatorTest {
    private final int[] weights = {2, 1, 3};

    private int compare(int mode, Object a, Object b) {
        return new ModeComparator(weights, (byte) mode).compare(a, b);
    }

    @Test
    public void eachModeOrdersByItsKeys() {
        LayoutGraph g = new LayoutGraph();
        GraphNode n0 = g.createNode();
        GraphNode n1 = g.createNode();
        GraphNode n2 = g.createNode();
        Vertex e1 = g.createEdge(n0, n2);
        Vertex e2 = g.createEdge(n1, n2);
        Vertex e3 = g.createEdge(n1, n0);
        // With n0, n1, n2 weighted 2, 1, 3, mode 0 puts e2 (from n1) before e1 (from n0). It
        // breaks the tie of e3 and e2, both from n1, on the target weight: n0's 2 against n2's 3.
        assertTrue(compare(0, e2, e1) < 0);
        assertTrue(compare(0, e3, e2) < 0);
        // Mode 1 reverses the priority: e3 wins on its target n0, and e2 and e1 share the target
        // n2, so their sources decide.
        assertTrue(compare(1, e3, e1) < 0);
        assertTrue(compare(1, e2, e1) < 0);
        assertTrue(compare(2, n1, n0) < 0);
        assertEquals(0, compare(0, e2, e2));

        g.sourcePoint(e3).x = 5;
        assertTrue(compare(5, e2, e3) < 0);
        g.targetPoint(e2).x = -5;
        assertTrue(compare(6, e2, e1) < 0);

        DataMap sources = new DataMap();
        DataMap targets = new DataMap();
        g.addDataProvider(PortKeys.SOURCE, sources);
        g.addDataProvider(PortKeys.TARGET, targets);
        // a port score comes before the far end's weight
        sources.set(e2, SideConstraint.create((byte) 1));
        assertTrue(compare(0, e2, e3) < 0);
        assertTrue(compare(4, e2, e3) < 0);
        targets.set(e1, SideConstraint.create((byte) 2, true));
        g.targetPoint(e1).y = 30;
        assertTrue(compare(1, e2, e1) < 0);
        assertTrue(compare(3, e2, e1) < 0);
        try {
            compare(7, e1, e2);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void scoresBandBySide() {
        app.geom.Point p = new app.geom.Point(50, 30);
        // The expected scores sit in bands of 10000 shifted by the point's coordinates (50, 30):
        // 9970 is 10000 − 30, −20050 is −20000 − 50 and −10030 is −10000 − 30, while no constraint
        // scores 0.
        assertEquals(0, ModeComparator.scoreLeft(null, p));
        assertEquals(9970, ModeComparator.scoreLeft(SideConstraint.create((byte) 2, true), p));
        assertEquals(-10000, ModeComparator.scoreLeft(SideConstraint.create((byte) 1), p));
        assertEquals(-20050, ModeComparator.scoreLeft(SideConstraint.create((byte) 8, true), p));
        assertEquals(-20050, ModeComparator.scoreRight(SideConstraint.create((byte) 4, true), p));
        assertEquals(-10030, ModeComparator.scoreRight(SideConstraint.create((byte) 1, true), p));
        assertEquals(50, ModeComparator.scoreRight(SideConstraint.create((byte) 8, true), p));
    }
}
