package app.spacing.solver;

import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.NodeIndexMap;
import app.graph.Vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * The conflict graph of a solver seen through an order of its glyphs: positions map to layout
 * indices (the order the graph was built in). This base view keeps that order.
 */
class Adjacency {
    private final SpacingSolver solver;

    Adjacency(SpacingSolver solver) {
        this.solver = solver;
    }

    /** The layout index of the glyph at a position. */
    int nodeAt(int pos) {
        return pos;
    }

    /** The position of the glyph with a layout index. */
    int partnerOf(int index) {
        return index;
    }

    /** Layout indices of the glyphs in conflict with the one at pos that sit before it. */
    List<Integer> getLinks(int pos) {
        return links(pos, true);
    }

    /** Layout indices of the glyphs in conflict with the one at pos that sit after it. */
    List<Integer> getReverseLinks(int pos) {
        return links(pos, false);
    }

    private List<Integer> links(int pos, boolean before) {
        GraphNode node = SpacingSolver.getNodes(solver)[nodeAt(pos)];
        NodeIndexMap indices = SpacingSolver.getIndexMap(solver);
        List<Integer> result = new ArrayList<>();
        for (EdgeIterator ei = node.edges(); ei.ok(); ei.next()) {
            Vertex e = ei.current();
            int other = indices.getInt(e.source() == node ? e.target() : e.source());
            if (partnerOf(other) < pos == before) {
                result.add(other);
            }
        }
        return result;
    }
}
