/*
 * Checks that EdgeOrderGraph turns weighted before-requests into positions that satisfy the
 * heavier requests. Its text form lists order nodes, each with a sign, a two-digit net weight and
 * the other node, so opposite requests between the same two nodes show as one summed entry.
 */
package app.spacing.solver;

import static org.junit.Assert.*;

import app.graph.Graph;
import app.graph.GraphNode;
import app.spacing.Side;
import org.junit.Test;

public class EdgeOrderGraphTest {
    private final Graph input = new Graph();
    private final GraphNode u = input.createNode();
    private final GraphNode v = input.createNode();

    private Glyph segment(Side side) {
        Glyph g = new Glyph(new Range(0, 1), new Range(0, 1), 1);
        g.segmentSide = side;
        g.edge = input.createEdge(u, v);
        return g;
    }

    @Test
    public void solveHonoursTheSummedWeightsAndToStringPrintsTheGraph() {
        Glyph bottom = segment(Side.BOTTOM);
        Glyph top = segment(Side.TOP);
        EdgeOrderGraph order = new EdgeOrderGraph(null, input);
        // asks for 2 before 1 (4) and 3 before 0 (4); then 0 before 3 (5) outweighs the second
        order.addEdges(bottom, top, 4);
        order.addEdge(0, 3, 5);
        // n3-01 (n0) is the 4 asked from 3 to 0, netted against the 5 asked from 0 to 3. After
        // solve the same pair is shown from n0 as +01.
        assertEquals("Edge Order Graph:\nn0\nn1\n\nn2+04 (n1)  \nn3-01 (n0)  \n", order.toString());
        int[] position = order.solve();
        assertTrue(position[2] < position[1]);
        assertTrue(position[0] < position[3]);
        assertEquals("Edge Order Graph:\nn0+01 (n3)  \nn1\n\nn2+04 (n1)  \nn3\n", order.toString());
    }

    @Test
    public void solveBreaksACycleAtItsLightestEdge() {
        input.createEdge(u, v);
        input.createEdge(v, u);
        EdgeOrderGraph order = new EdgeOrderGraph(null, input);
        order.addEdge(2, 1, 5);
        order.addEdge(1, 0, 5);
        // The cycle 2, 1, 0, 2 can be broken only by dropping one request. The weight-1 request
        // loses, which leaves 2 before 1 before 0.
        order.addEdge(0, 2, 1);
        int[] position = order.solve();
        assertTrue(position[2] < position[1]);
        assertTrue(position[1] < position[0]);
    }
}
