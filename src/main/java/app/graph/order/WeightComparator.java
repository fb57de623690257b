package app.graph.order;

import app.graph.GraphNode;
import app.graph.ListCell;
import app.graph.Vertex;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.SideConstraint;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Orders edges by a float weight computed once per edge. The weight is the node's position in its
 * layer plus an offset from the edge point.
 */
final class WeightComparator implements Comparator {
   private final float[] weights;

   public WeightComparator(LayoutGraph g, Layers seq, EdgeInfoMap arp) {
      boolean altMode = Flags.altMode;
      // Sized by edge count and indexed by edge index, so an edge not reached in any layer keeps
      // weight 0.
      this.weights = new float[g.edgeCount()];
      int x = 0;

      while(x < seq.size()) {
         Layer ll = seq.layer(x);
         int pos = 0;

         for(ListCell n = ll.nodes().firstCell(); n != null; ++pos) {
            GraphNode node = (GraphNode)n.value();
            if(altMode) {
               return;
            }

            for(Vertex gn = node.firstOut(); gn != null; gn = gn.nextOut()) {
               SideConstraint constraint = arp.get(gn).getConstraint();
               Point t = g.sourcePointAbs(gn);
               float offset;
               if(constraint != null && !constraint.isAnySide()) {
                  // sides 4 and 8 are ordered by y, all others by x
                  switch(constraint.getSide()) {
                  // The offset is the coordinate divided by 10000. Side 4 sorts by descending y
                  // and side 8 by ascending y, each shifted by 0.3.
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

               // Example: node position 2 with x 1500 gives weight 2.15. The offset stays below 1
               // only while the coordinate is under 10000.
               this.weights[gn.index()] = (float)pos + offset;
            }

            n = n.next();
         }

         ++x;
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
