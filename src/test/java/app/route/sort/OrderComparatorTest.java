package app.route.sort;

import static org.junit.Assert.*;

import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.Vertex;
import java.util.Comparator;
import org.junit.Test;

public class OrderComparatorTest {
    @Test
    public void ordersByTargetThenSourceKeys() {
        Graph g = new Graph();
        GraphNode a = g.createNode();
        GraphNode b = g.createNode();
        Vertex e0 = g.createEdge(a, b);
        Vertex e1 = g.createEdge(b, b);
        Vertex e2 = g.createEdge(a, b);
        Vertex e3 = g.createEdge(b, a);
        EdgeSequencer seq = new EdgeSequencer(2, 4);
        Comparator c = seq.createComparator();
        // every key tied
        assertEquals(0, c.compare(e0, e2));
        // source rank decides once the target ends are unassigned
        seq.nodeRank[b.index()] = -1;
        assertTrue(c.compare(e1, e0) < 0);
        // an assigned source port sorts first, and two assigned ones by their order
        seq.sourceOrder[e2.index()] = 2;
        assertTrue(c.compare(e2, e0) < 0);
        seq.sourceOrder[e0.index()] = 1;
        assertTrue(c.compare(e0, e2) < 0);
        // the source group comes before the source order
        seq.sourceGroup[e2.index()] = -1;
        assertTrue(c.compare(e2, e0) < 0);
        // an assigned target port wins over everything at the source
        seq.targetOrder[e0.index()] = 1;
        assertTrue(c.compare(e0, e2) < 0);
        // target group, then target rank, come first
        seq.targetGroup[e2.index()] = -1;
        assertTrue(c.compare(e2, e0) < 0);
        seq.nodeRank[a.index()] = -2;
        assertTrue(c.compare(e3, e0) < 0);
    }
}
