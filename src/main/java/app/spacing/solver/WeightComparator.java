package app.spacing.solver;

import app.graph.NodeMap;

import java.util.Comparator;

/**
 * Sorts entries by the count stored for their node, highest count first.
 */
final class WeightComparator implements Comparator
{
    private NodeMap counts;

    WeightComparator(NodeMap counts) {
        this.counts = counts;
    }

    public int compare(Object edgeA, Object edgeB) {
        NodeHolder vertexA = (NodeHolder) edgeA;
        NodeHolder vertexB = (NodeHolder) edgeB;

        int countA = counts.getInt(NodeHolder.getNode(vertexA));
        int countB = counts.getInt(NodeHolder.getNode(vertexB));

        return countB - countA;
    }
}
