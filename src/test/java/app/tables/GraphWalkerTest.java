/*
 * Checks the order in which GraphWalker visits a graph whose nodes form nested groups, and which
 * edges it marks. Each test fixes the exact expected order, so the tests pin down how the walk
 * enters and leaves groups.
 */
package app.tables;

import static org.junit.Assert.*;

import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.Vertex;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class GraphWalkerTest {
    /**
     * Children of a group are the listed nodes whose mapped parent is that group, in list order.
     * With a null group this yields the nodes that have no parent. A node counts as a group if
     * some node names it as its parent.
     */
    private static GroupHierarchy hierarchy(List<GraphNode> nodes, Map<GraphNode, GraphNode> parents) {
        return new GroupHierarchy() {
            public Iterator getChildren(GraphNode group) {
                return nodes.stream().filter(n -> parents.get(n) == group).iterator();
            }

            public boolean isGroup(GraphNode node) {
                return parents.containsValue(node);
            }

            public GraphNode getParent(GraphNode node) {
                return parents.get(node);
            }
        };
    }

    @Test
    public void walkTakesEachGroupOnceAsAUnit() {
        Graph graph = new Graph();
        GraphNode s = graph.createNode(), group = graph.createNode(), b = graph.createNode();
        GraphNode c = graph.createNode(), d = graph.createNode(), e = graph.createNode();
        Vertex ab = graph.createEdge(s, b), bc = graph.createEdge(b, c), cd = graph.createEdge(c, d);
        Vertex da = graph.createEdge(d, s), ec = graph.createEdge(e, c);
        List<GraphNode> nodes = Arrays.asList(s, group, b, c, d, e);
        // b and c sit in group, and the expected order is the node list itself. ab, cd and da are
        // marked, while bc, inside the group, and ec, from e into c, are not.
        GraphWalker walker = new GraphWalker(hierarchy(nodes, Map.of(b, group, c, group)));
        assertEquals(nodes, walker.walk());
        assertTrue(ab.isMarked() && cd.isMarked() && da.isMarked());
        assertFalse(bc.isMarked());
        assertFalse(ec.isMarked());
    }

    @Test
    public void walkingTheSameGraphTwiceGivesTheSameOrder() {
        Graph graph = new Graph();
        GraphNode a = graph.createNode(), g = graph.createNode(), b = graph.createNode();
        GraphNode h = graph.createNode(), c = graph.createNode(), d = graph.createNode();
        GraphNode e = graph.createNode(), f = graph.createNode();
        graph.createEdge(a, d);
        graph.createEdge(c, e);
        graph.createEdge(b, c);
        graph.createEdge(d, a);
        graph.createEdge(e, f);
        graph.createEdge(f, b);
        graph.createEdge(c, d);
        List<GraphNode> nodes = Arrays.asList(a, g, b, h, c, d, e, f);
        // g holds b and h, and h holds c and d. In the expected order, c is followed by e and f,
        // reached through c→e and e→f, before d, the other member of h.
        GroupHierarchy groups = hierarchy(nodes, Map.of(b, g, h, g, c, h, d, h));
        List first = new GraphWalker(groups).walk();
        assertEquals(Arrays.asList(a, g, b, h, c, e, f, d), first);
        assertEquals(first, new GraphWalker(groups).walk());
    }

    @Test
    public void edgeIntoNestedGroupTakesTheOutermostGroupNotYetTaken() {
        Graph graph = new Graph();
        GraphNode x = graph.createNode(), outer = graph.createNode();
        GraphNode inner = graph.createNode(), y = graph.createNode();
        graph.createEdge(x, y);
        Vertex back = graph.createEdge(y, x);
        List<GraphNode> nodes = Arrays.asList(x, outer, inner, y);
        // inner sits in outer and y sits in inner. The edge x→y reaches y through both groups, so
        // outer comes right after x, then inner, then y, and the back edge y→x is marked.
        GraphWalker walker = new GraphWalker(hierarchy(nodes, Map.of(inner, outer, y, inner)));
        assertEquals(nodes, walker.walk());
        assertTrue(back.isMarked());
    }
}
