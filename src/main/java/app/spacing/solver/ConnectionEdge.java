/*
 * Directed link between two vertices with a label and an integer weight; only the weight has a
 * setter.
 */
package app.spacing.solver;

import app.graph.Vertex;

class ConnectionEdge
{
    private final Vertex from;
    private final Vertex to;
    private Object label;
    private int weight;

    ConnectionEdge(Vertex fromNode, Vertex toNode, Object edgeLabel, int edgeWeight) {
        from = fromNode;
        to = toNode;
        label = edgeLabel;
        weight = edgeWeight;
    }

    public Vertex getTo() {
        return to;
    }

    public Vertex getFrom() {
        return from;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int edgeWeight) {
        weight = edgeWeight;
    }

    /**
     * equals is called on this edge's label, so that label must be non-null, while the other
     * edge's label may be null.
     */
    public boolean labelDiffers(ConnectionEdge other) {
        return !label.equals(other.label);
    }

    static Object getLabel(ConnectionEdge edge) {
        return edge.label;
    }

    static Vertex getFromNode(ConnectionEdge edge) {
        return edge.from;
    }

    static Vertex getToNode(ConnectionEdge edge) {
        return edge.to;
    }
}
