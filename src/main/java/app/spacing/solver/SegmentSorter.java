package app.spacing.solver;

import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.Vertex;

import java.util.ArrayList;
import java.util.Arrays;

/** Finds an order of segment ends that keeps as much edge weight as it can pointing forward. */
class SegmentSorter {

    /**
     * Each edge asks for its source before its target with its weight. Returns the position of
     * each node of the list. Nodes are placed front to back, each time taking a node no remaining
     * edge points at, or else the one whose remaining out-weight most exceeds its in-weight.
     */
    static int[] solveOrder(SegmentSorter owner, Graph g, ArrayList nodes, EdgeMap weights) {
        int n = nodes.size();
        int[] pos = new int[n];
        Arrays.fill(pos, -1);
        for (int p = 0; p < n; p++) {
            int pick = -1;
            long best = Long.MIN_VALUE;
            for (int i = 0; i < n; i++) {
                if (pos[i] >= 0) {
                    continue;
                }
                GraphNode v = (GraphNode) nodes.get(i);
                long out = 0;
                long in = 0;
                for (Vertex e = v.firstOut(); e != null; e = e.nextOut()) {
                    out += pos[e.target().index()] < 0 ? weights.getInt(e) : 0;
                }
                for (Vertex e = v.firstIn(); e != null; e = e.nextIn()) {
                    in += pos[e.source().index()] < 0 ? weights.getInt(e) : 0;
                }
                long score = in == 0 ? Long.MAX_VALUE : out - in;
                if (pick < 0 || score > best) {
                    pick = i;
                    best = score;
                }
            }
            pos[pick] = p;
        }
        return pos;
    }
}
