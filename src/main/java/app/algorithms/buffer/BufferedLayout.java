/*
 * Builds a fresh LayoutGraph with one node per original node and one edge per original edge, and
 * records in origin which original each copy stands for. transfer uses that map in both
 * directions: first to copy geometry into the copy, then, after core.doLayout returns, to copy it
 * back. An exception from the core skips the second transfer, so the graph keeps its old geometry.
 */
package app.algorithms.buffer;

import app.algorithms.Layout;
import app.graph.DataProvider;
import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs the core layout on a copy of the graph and writes the node boxes, ports and bends back
 * only when the core ends without an exception. The copy sees the graph's data providers, asked
 * with the original elements.
 */
public class BufferedLayout implements Layout {
    private final Layout core;

    public BufferedLayout(Layout core) {
        this.core = core;
    }

    public void doLayout(LayoutGraph graph) {
        // copy element -> original element, nodes before edges
        LinkedHashMap<Object, Object> origin = new LinkedHashMap<>();
        LayoutGraph copy = new LayoutGraph() {
            public DataProvider dataProvider(Object key) {
                DataProvider own = super.dataProvider(key);
                DataProvider p = graph.dataProvider(key);
                // A provider registered on the copy itself wins. Otherwise the graph's provider is
                // asked with the original element, or with the element itself when origin has no
                // entry for it.
                return own != null || p == null ? own : e -> p.get(origin.getOrDefault(e, e));
            }
        };
        // Maps each original node to its copy, so that copied edges join the matching copied
        // nodes.
        HashMap<GraphNode, GraphNode> twin = new HashMap<>();
        for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
            GraphNode n = copy.createNode();
            twin.put((GraphNode) it.value(), n);
            origin.put(n, it.value());
        }
        // Edges are copied after all nodes, so twin already holds both ends of every edge.
        for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
            Vertex e = it.current();
            origin.put(copy.createEdge(twin.get(e.source()), twin.get(e.target())), e);
        }
        // Seeds the copy with the current boxes, ports and bends, so the core starts from the
        // graph's present layout.
        transfer(origin, graph, copy, false);
        core.doLayout(copy);
        transfer(origin, copy, graph, true);
    }

    private static void transfer(Map<Object, Object> origin, LayoutGraph from, LayoutGraph to, boolean back) {
        for (Map.Entry<Object, Object> pair : origin.entrySet()) {
            // back swaps key and value: the forward pass reads originals and writes copies, and
            // the back pass does the reverse.
            Object src = back ? pair.getKey() : pair.getValue();
            Object dst = back ? pair.getValue() : pair.getKey();
            if (src instanceof GraphNode) {
                to.nodeLayout((GraphNode) dst).setRect(from.nodeLayout((GraphNode) src));
                continue;
            }
            Vertex s = (Vertex) src;
            Vertex d = (Vertex) dst;
            // Ports are moved as absolute points, so they do not depend on how each graph stores
            // them relative to the node.
            to.setSourcePointAbs(d, from.sourcePointAbs(s));
            to.setTargetPointAbs(d, from.targetPointAbs(s));
            EdgeLayout bends = from.edgeLayout(s);
            EdgeLayout route = to.edgeLayout(d);
            // Clears the old bends first, so the destination ends up with exactly the source's
            // bends rather than both sets.
            route.clearPoints();
            for (int i = 0; i < bends.bendCount(); i++) {
                route.addPoint(bends.getBend(i).x, bends.getBend(i).y);
            }
        }
    }
}
