package app.graph;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A directed graph. Node indices run 0..nodeCount-1 and edge indices 0..edgeCount-1; removing or
 * hiding an edge renumbers the edges after it. Each node keeps its out-edges and in-edges in
 * creation order. Data providers are registered under a key and looked up by it.
 */
public class Graph {
    private final ArrayList<GraphNode> nodeList = new ArrayList<>();
    private final ArrayList<Vertex> edgeList = new ArrayList<>();
    private final HashMap<Object, DataProvider> providers = new HashMap<>();

    public GraphNode createNode() {
        GraphNode n = new GraphNode(this, nodeList.size());
        nodeList.add(n);
        return n;
    }

    public Vertex createEdge(GraphNode source, GraphNode target) {
        Vertex e = new Vertex(this, source, target);
        unhideEdge(e);
        return e;
    }

    public void removeEdge(Vertex e) {
        unlink(e);
        edgeList.remove(e.index);
        for (int i = e.index; i < edgeList.size(); i++) {
            edgeList.get(i).index = i;
        }
    }

    /** Takes the edge out of the graph; its layout data stays until unhideEdge puts it back. */
    public void hideEdge(Vertex e) {
        removeEdge(e);
    }

    /** Puts a hidden edge back at the end of the edge order. */
    public void unhideEdge(Vertex e) {
        e.index = edgeList.size();
        edgeList.add(e);
        link(e);
    }

    /** Swaps source and target in place; the edge keeps its index and its map values. */
    public void reverseEdge(Vertex e) {
        unlink(e);
        GraphNode s = e.source;
        e.source = e.target;
        e.target = s;
        link(e);
    }

    public int edgeCount() {
        return edgeList.size();
    }

    /** A cursor over the nodes as they are now. */
    public NodeIterator nodes() {
        return new NodeIterator(nodeList.toArray());
    }

    /** A cursor over the edges as they are now, so edges may be removed or reversed meanwhile. */
    public EdgeIterator edges() {
        return new EdgeIterator(edgeList.toArray(new Vertex[0]));
    }

    public EdgeMap createEdgeMap() {
        return new EdgeMap();
    }

    public NodeIndexMap createIndexMap() {
        return new NodeIndexMap();
    }

    /** Registers the provider under key, replacing any other; null unregisters the key. */
    public void addDataProvider(Object key, DataProvider provider) {
        if (provider == null) {
            providers.remove(key);
        } else {
            providers.put(key, provider);
        }
    }

    /** The provider registered under key, or null when there is none. */
    public DataProvider dataProvider(Object key) {
        return providers.get(key);
    }

    private static void link(Vertex e) {
        GraphNode s = e.source;
        GraphNode t = e.target;
        e.prevOut = s.lastOut;
        e.nextOut = null;
        if (s.lastOut == null) {
            s.firstOut = e;
        } else {
            s.lastOut.nextOut = e;
        }
        s.lastOut = e;
        s.outDegree++;
        e.prevIn = t.lastIn;
        e.nextIn = null;
        if (t.lastIn == null) {
            t.firstIn = e;
        } else {
            t.lastIn.nextIn = e;
        }
        t.lastIn = e;
        t.inDegree++;
    }

    private static void unlink(Vertex e) {
        GraphNode s = e.source;
        GraphNode t = e.target;
        if (e.prevOut == null) {
            s.firstOut = e.nextOut;
        } else {
            e.prevOut.nextOut = e.nextOut;
        }
        if (e.nextOut == null) {
            s.lastOut = e.prevOut;
        } else {
            e.nextOut.prevOut = e.prevOut;
        }
        s.outDegree--;
        if (e.prevIn == null) {
            t.firstIn = e.nextIn;
        } else {
            e.prevIn.nextIn = e.nextIn;
        }
        if (e.nextIn == null) {
            t.lastIn = e.prevIn;
        } else {
            e.nextIn.prevIn = e.prevIn;
        }
        t.inDegree--;
    }
}
