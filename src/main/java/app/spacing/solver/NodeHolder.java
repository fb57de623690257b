/*
 * Wraps a graph node so it can be compared, for example by WeightComparator; the Marker argument
 * only selects the package constructor.
 */
package app.spacing.solver;

import app.graph.GraphNode;

class NodeHolder
{
    private final GraphNode node;

    private NodeHolder(GraphNode graphNode) {
        node = graphNode;
    }

    NodeHolder(GraphNode graphNode, Marker marker) {
        this(graphNode);
    }

    static GraphNode getNode(NodeHolder holder) {
        return holder.node;
    }
}
