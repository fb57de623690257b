package app.graph;

import java.util.ArrayList;

/** A node of a Graph. id() and index() give the same number, 0..nodeCount-1. */
public class GraphNode {
    private final Graph graph;
    private final int index;
    Vertex firstOut;
    Vertex lastOut;
    Vertex firstIn;
    Vertex lastIn;
    int outDegree;
    int inDegree;

    GraphNode(Graph graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    public int index() {
        return index;
    }

    public int id() {
        return index;
    }

    /** The graph that holds this node. */
    public Graph getLayout() {
        return graph;
    }

    /** Number of out-edges plus in-edges; a self-loop counts twice. */
    public int degree() {
        return outDegree + inDegree;
    }

    public int outDegree() {
        return outDegree;
    }

    public Vertex firstOut() {
        return firstOut;
    }

    public Vertex firstIn() {
        return firstIn;
    }

    public EdgeIterator outEdges() {
        return collect(true, false);
    }

    /** All edges at this node: the out-edges, then the in-edges that are not self-loops. */
    public EdgeIterator edges() {
        return collect(true, true);
    }

    private EdgeIterator collect(boolean out, boolean in) {
        ArrayList<Vertex> list = new ArrayList<>();
        for (Vertex e = firstOut; out && e != null; e = e.nextOut) {
            list.add(e);
        }
        for (Vertex e = firstIn; in && e != null; e = e.nextIn) {
            if (!e.isSelfLoop()) {
                list.add(e);
            }
        }
        return new EdgeIterator(list.toArray(new Vertex[0]));
    }

    public String toString() {
        return "n" + index;
    }
}
