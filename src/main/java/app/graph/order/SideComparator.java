package app.graph.order;

import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.SideConstraint;
import app.util.Comparisons;
import java.util.Comparator;

/**
 * Orders edges by how far their source side turns to reach their target side, using the
 * constraints that the owner resolves.
 */
final class SideComparator implements Comparator {

   LayoutGraph o1;
   EdgeInfoMap o2;
   final int[] sideOrder;
   private final SideSorter owner;

   SideComparator(SideSorter dt, LayoutGraph og, EdgeInfoMap pp) {
      this.owner = dt;
      // Indexed by rotation 0 to 3. Only rotation 2 ranks 1, so it sorts after every other
      // rotation.
      this.sideOrder = new int[]{0, 0, 1, 0};
      this.o1 = og;
      this.o2 = pp;
   }

   public int compare(Object obj1, Object obj2) {
      Vertex n1 = (Vertex)obj1;
      Vertex n2 = (Vertex)obj2;
      SideConstraint al1 = this.owner.sourceConstraint(this.o1, this.o2, n1);
      SideConstraint al2 = this.owner.sourceConstraint(this.o1, this.o2, n2);
      SideConstraint ar1 = this.owner.targetConstraint(this.o1, this.o2, n1);
      SideConstraint ar2 = this.owner.targetConstraint(this.o1, this.o2, n2);
      int sl1 = Sides.toIndex(al1.getSide(), 2);
      int sl2 = Sides.toIndex(al2.getSide(), 2);
      int sr1 = Sides.toIndex(ar1.getSide(), 0);
      int sr2 = Sides.toIndex(ar2.getSide(), 0);
      // rotation between the two sides, modulo four
      int lr1 = sr1 + 4 - sl1 & 3;
      int lr2 = sr2 + 4 - sl2 & 3;
      // Example: source index 3 and target index 1 give (1+4-3)&3 = 2. When both rotations are 2,
      // the edge with the larger smaller side index sorts first.
      if(lr1 == 2 && lr2 == 2) {
         return Comparisons.compare(Math.min(sl2, sr2), Math.min(sl1, sr1));
      } else {
         int som1 = this.sideOrder[lr1];
         int som2 = this.sideOrder[lr2];
         // Equal rotation ranks fall back to comparing the source side indices.
         return som1 == som2?Comparisons.compare(sl1, sl2):Comparisons.compare(som1, som2);
      }
   }
}
