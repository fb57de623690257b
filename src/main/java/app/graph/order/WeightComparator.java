/*
 * Precomputes a float key per edge from the layer layout and compares edges by that key in
 * ascending order. Each layer's nodes are walked in list order, and every outgoing edge of the
 * node at position pos gets pos plus a small offset from the edge's absolute source point scaled
 * by 1/10000. Edges not reached in this walk keep weight 0. Every edge index must be below
 * edgeCount.
 */
package app.graph.order;

import app.graph.GraphNode;
import app.graph.ListCell;
import app.graph.Vertex;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.SideConstraint;
import app.util.Comparisons;
import java.util.Comparator;

final class WeightComparator implements Comparator {
   private final float[] weights;

   public WeightComparator(LayoutGraph g, Layers layers, EdgeInfoMap edgeInfo) {
      boolean altMode = Flags.altMode;
      this.weights = new float[g.edgeCount()];
      int layerIndex = 0;

      while(layerIndex < layers.size()) {
         Layer layer = layers.layer(layerIndex);
         int pos = 0;

         // pos counts nodes within the current layer and restarts at 0 for each layer.
         for(ListCell cell = layer.nodes().firstCell(); cell != null; ++pos) {
            GraphNode node = (GraphNode)cell.value();
            if(altMode) {
               return;
            }

            for(Vertex edge = node.firstOut(); edge != null; edge = edge.nextOut()) {
               SideConstraint constraint = edgeInfo.get(edge).getConstraint();
               Point t = g.sourcePointAbs(edge);
               float offset;
               // Edges without a constraint, or with any side allowed, use x. For example,
               // position 1 at x 500 gives 1 + 0.05 = 1.05.
               if(constraint != null && !constraint.isAnySide()) {
                  // sides 4 and 8 are ordered by y, all others by x
                  switch(constraint.getSide()) {
                  // For example, at position 1 with y 2000, side 4 gives 1 + 0.3 - 0.2 = 1.1 and
                  // side 8 gives 1 - 0.3 + 0.2 = 0.9.
                  case 4:
                     offset = 0.3F - (float)(t.y / 10000.0D);
                     break;
                  case 8:
                     offset = -0.3F + (float)(t.y / 10000.0D);
                     break;
                  default:
                     offset = (float)(t.x / 10000.0D);
                  }
               } else {
                  offset = (float)(t.x / 10000.0D);
               }

               // A later write to the same edge index replaces an earlier one.
               this.weights[edge.index()] = pos + offset;
            }

            cell = cell.next();
         }

         ++layerIndex;
         if(altMode) {
            return;
         }
      }
   }

   public int compare(Object o1, Object o2) {
      float w1 = this.weights[((Vertex)o1).index()];
      float w2 = this.weights[((Vertex)o2).index()];
      return Comparisons.compare(w1, w2);
   }
}
