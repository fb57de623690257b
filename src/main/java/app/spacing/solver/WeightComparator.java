/*
 * Orders node holders by descending count read from a node map; e.g. counts 4 and 1 put the holder
 * with 4 first.
 */
package app.spacing.solver;

import app.graph.NodeMap;

import java.util.Comparator;

final class WeightComparator implements Comparator
{
    private NodeMap counts;

    WeightComparator(NodeMap counts) {
        this.counts = counts;
    }

    public int compare(Object a, Object b) {
        NodeHolder holderA = (NodeHolder) a;
        NodeHolder holderB = (NodeHolder) b;

        int countA = counts.getInt(NodeHolder.getNode(holderA));
        int countB = counts.getInt(NodeHolder.getNode(holderB));

        return countB - countA;
    }
}
