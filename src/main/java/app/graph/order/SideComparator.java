/*
 * Orders edges by how their source and target side constraints relate, with both constraints
 * supplied by the owning SideSorter. Each side becomes an index through Sides.toIndex, and target
 * minus source modulo four gives a rotation. sideOrder ranks rotation 2 after every other
 * rotation. Both constraints must be non-null, because getSide is called on them directly.
 */
package app.graph.order;

import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.SideConstraint;
import app.util.Comparisons;
import java.util.Comparator;

final class SideComparator implements Comparator {

   LayoutGraph graph;
   EdgeInfoMap edgeInfo;
   final int[] sideOrder;
   private final SideSorter owner;

   SideComparator(SideSorter owner, LayoutGraph graph, EdgeInfoMap edgeInfo) {
      this.owner = owner;
      // Indexed by rotation: rotation 2 gets rank 1 and the rest get 0, so only rotation 2 is set
      // apart.
      this.sideOrder = new int[]{0, 0, 1, 0};
      this.graph = graph;
      this.edgeInfo = edgeInfo;
   }

   public int compare(Object obj1, Object obj2) {
      Vertex edge1 = (Vertex)obj1;
      Vertex edge2 = (Vertex)obj2;
      SideConstraint source1 = this.owner.sourceConstraint(this.graph, this.edgeInfo, edge1);
      SideConstraint source2 = this.owner.sourceConstraint(this.graph, this.edgeInfo, edge2);
      SideConstraint target1 = this.owner.targetConstraint(this.graph, this.edgeInfo, edge1);
      SideConstraint target2 = this.owner.targetConstraint(this.graph, this.edgeInfo, edge2);
      // toIndex receives 2 as its second argument for source sides and 0 for target sides.
      int sourceSide1 = Sides.toIndex(source1.getSide(), 2);
      int sourceSide2 = Sides.toIndex(source2.getSide(), 2);
      int targetSide1 = Sides.toIndex(target1.getSide(), 0);
      int targetSide2 = Sides.toIndex(target2.getSide(), 0);
      // rotation between the two sides, modulo four
      int rotation1 = targetSide1 + 4 - sourceSide1 & 3;
      int rotation2 = targetSide2 + 4 - sourceSide2 & 3;
      // For example, source 1 and target 3 give (3+4-1)&3 = 2. When both edges have rotation 2,
      // each edge's smaller index is compared in reverse, so the edge whose minimum is 1 precedes
      // the one whose minimum is 0.
      if(rotation1 == 2 && rotation2 == 2) {
         return Comparisons.compare(Math.min(sourceSide2, targetSide2), Math.min(sourceSide1, targetSide1));
      } else {
         int rank1 = this.sideOrder[rotation1];
         int rank2 = this.sideOrder[rotation2];
         // Otherwise, rotation 2 sorts after every other rotation, and equal ranks fall back to
         // ascending source index.
         return rank1 == rank2?Comparisons.compare(sourceSide1, sourceSide2):Comparisons.compare(rank1, rank2);
      }
   }
}
