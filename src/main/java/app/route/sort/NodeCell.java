package app.route.sort;

import app.graph.ItemList;
import app.tables.NodeShape;

/**
 * The self-loops of one node and the three lanes on each of its sides: backward near the corner
 * with the previous side, center, and forward near the corner with the next side clockwise.
 */
class NodeCell {
   final ItemList edges = new ItemList();
   private final Lane[] lanes = new Lane[12];
   private final int[] reserved = new int[4];
   private final int[] allocated = new int[4];
   private NodeShape box;

   NodeCell(NodeShape box) {
      this.box = box;
      for(int i = 0; i < 12; ++i) {
         this.lanes[i] = new Lane(i & 3);
      }
   }

   Lane backwardLane(int d) {
      return this.lanes[d];
   }

   Lane centerLane(int d) {
      return this.lanes[4 + d];
   }

   Lane forwardLane(int d) {
      return this.lanes[8 + d];
   }

   /** A distance outside the side beyond every offset its lanes reserved, growing per call. */
   double allocate(int side) {
      return (this.reserved[side] + ++this.allocated[side]) * Lane.STEP;
   }

   void setLayout(NodeShape box) {
      this.box = box;
   }

   /**
    * Spreads each side's free ends evenly along it, backward lane first, and turns the counted
    * offsets into reservations; every cursor starts again.
    */
   void assignLanes() {
      for(int d = 0; d < 4; ++d) {
         Lane b = this.backwardLane(d);
         Lane c = this.centerLane(d);
         Lane f = this.forwardLane(d);
         int n = b.edges.size() + c.edges.size() + f.edges.size();
         double gap = ((d & 1) == 0 ? this.box.getWidth() : this.box.getHeight()) / (n + 1);
         double x = d == 1 || d == 2 ? this.box.getMaxX() : this.box.getX();
         double y = d >= 2 ? this.box.getMaxY() : this.box.getY();
         this.reserved[d] = Math.max(b.offsets, Math.max(c.offsets, f.offsets));
         this.allocated[d] = 0;
         b.assign(x, y, gap, 1, 1);
         c.assign(x, y, gap, b.edges.size() + 1, 1);
         f.assign(x, y, gap, n, -1);
      }
   }
}
