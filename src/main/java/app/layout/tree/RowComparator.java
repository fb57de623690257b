/*
 * Orders vertices by the row index the row provider reports for each vertex's node, with the
 * smallest row first.
 */
package app.layout.tree;

import app.graph.GraphNode;
import app.graph.RowProvider;
import app.graph.Vertex;
import java.util.Comparator;

class RowComparator implements Comparator {

    RowComparator(Layouter layouter, RowProvider rowProvider) {
        this.layouter = layouter;
        this.rowProvider = rowProvider;
    }

    public int compare(Object o1, Object o2) {
        GraphNode n1 = ((Vertex)o1).getNode();
        GraphNode n2 = ((Vertex)o2).getNode();
        int rowIndex1 = rowProvider.getInt(n1);
        int rowIndex2 = rowProvider.getInt(n2);
        // Returns only -1, 0 or 1 from a comparison instead of subtracting, so large row indices
        // of opposite sign cannot overflow. Equal rows compare as 0.
        return rowIndex1 != rowIndex2 ? rowIndex1 >= rowIndex2 ? 1 : -1 : 0;
    }

    private final RowProvider rowProvider;
    private final Layouter layouter;
}
