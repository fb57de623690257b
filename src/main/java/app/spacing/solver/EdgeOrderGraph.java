/*
 * Builds a weighted auxiliary graph over edge ends and passes it to the sorter's solver. Each
 * input edge gets two nodes, at its index and at its index plus half the size. addEdges adds
 * opposite-signed weights between the end nodes of two glyphs. addEdge merges these weights into
 * one edge per node pair, stored from the higher to the lower index. solve drops zero weights and
 * flips negative ones before calling SegmentSorter.solveOrder.
 */
package app.spacing.solver;

import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.spacing.Side;
import app.tables.BitKey;

import java.util.ArrayList;

class EdgeOrderGraph
{
    private final SegmentSorter owner;
    private final int size;
    final Graph graph;
    final ArrayList order;
    EdgeMap weights;

    EdgeOrderGraph(SegmentSorter owner, Graph graph) {
        this.owner = owner;
        // Two nodes per input edge; e.g. 3 edges give size 6, with nodes 0–2 paired with nodes
        // 3–5.
        size = 2 * graph.edgeCount();
        this.graph = new Graph();
        this.order = new ArrayList(size);
        for(int i = 0; i < size; i++) {
            this.order.add(this.graph.createNode());
        }
        this.weights = this.graph.createEdgeMap();
    }

    int getSize() {
        return size;
    }

    /**
     * Links the side-chosen end nodes with weight, then the opposite end nodes with -weight. E.g.
     * with size 6, glyphA on TOP of edge 1 and glyphB on RIGHT of edge 2, the first call links 1
     * and 5 and the second links 4 and 2. After orientation, both store -weight.
     */
    void addEdges(Glyph glyphA, Glyph glyphB, int weight) {
        boolean isStartA = (Side.TOP == glyphA.getSide() || Side.LEFT == glyphA.getSide());
        boolean isStartB = (Side.TOP == glyphB.getSide() || Side.LEFT == glyphB.getSide());

        int aId = !isStartA ? size / 2 : 0;
        int bId = !isStartB ? size / 2 : 0;

        addEdge(glyphA.getEdge().index() + aId, glyphB.getEdge().index() + bId, weight);

        aId = isStartA ? size / 2 : 0;
        bId = isStartB ? size / 2 : 0;

        addEdge(glyphA.getEdge().index() + aId, glyphB.getEdge().index() + bId, -weight);
    }

    void addEdge(int idA, int idB, int weight) {
        // edges always run from the higher to the lower index
        int invertedWeight = weight;
        int sourceId = idA;
        int targetId = idB;
        // Swapping the ends negates the weight, so a weight w from a to b is stored as -w from b
        // to a.
        if(sourceId < targetId) {
            sourceId = idB;
            targetId = idA;
            invertedWeight = -weight;
        }

        GraphNode sourceNode = (GraphNode) order.get(sourceId);
        GraphNode targetNode = (GraphNode) order.get(targetId);
        Vertex existingEdge = null;
        int existingWeight = 0;

        // Looks for an edge already joining this pair, so repeated calls add to one edge instead
        // of creating parallel edges.
        if(sourceNode.outDegree() > 0) {
            EdgeIterator iterator = sourceNode.outEdges();
            while(iterator.ok()) {
                Vertex edge = iterator.current();
                if(edge.target().equals(targetNode)) {
                    existingEdge = edge;
                    existingWeight = weights.getInt(edge);
                    break;
                }
                iterator.next();
            }
        }

        if(existingEdge == null) {
            existingEdge = graph.createEdge(sourceNode, targetNode);
        }

        // Accumulated weights can cancel to 0; fixNegativeEdges drops such edges later.
        weights.setInt(existingEdge, existingWeight + invertedWeight);
    }

    /**
     * fixNegativeEdges runs first so that the solver only sees positive weights.
     */
    int[] solve() {
        fixNegativeEdges();
        return SegmentSorter.solveOrder(owner, graph, order, weights);
    }

    /**
     * Drops zero-weight edges and reverses negative ones with the sign flipped. E.g. -3 from 5 to
     * 1 becomes 3 from 1 to 5, so afterwards edges can run from a lower to a higher index.
     */
    private void fixNegativeEdges() {
        EdgeIterator edges = graph.edges();
        while(edges.ok()) {
            Vertex edge = edges.current();
            int weight = weights.getInt(edge);
            if(weight == 0) {
                graph.removeEdge(edge);
            }
            if(weight < 0) {
                graph.reverseEdge(edge);
                weights.setInt(edge, -weight);
            }
            edges.next();
        }
    }

    private static final long seed = BitKey.of(-9095482164470932876L, -3531960331112272641L, null).update(83737581878680L);

    /**
     * Lists each node's out-edges as a sign, a magnitude padded to at least two digits, and the
     * target node, with a blank line between the two halves; e.g. -3 prints as -03.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Edge Order Graph:\n");
        for(int i = 0; i < size; i++) {
            GraphNode node = (GraphNode) order.get(i);
            if(i == size / 2) {
                sb.append("\n");
            }
            sb.append(node.toString());
            EdgeIterator edges = node.outEdges();
            while(edges.ok()) {
                Vertex edge = edges.current();
                int weight = weights.getInt(edge);
                if(weight >= 0) {
                    sb.append("+");
                } else {
                    sb.append("-");
                }
                if(Math.abs(weight) < 10) {
                    sb.append(0);
                }
                sb.append(Math.abs(weight));
                sb.append(" (");
                sb.append(edge.target().toString());
                sb.append(")  ");
                edges.next();
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
