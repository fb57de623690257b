package app.route.sort;

import app.geom.Point;
import app.graph.ItemList;

/**
 * One lane of a node side: the loop ends it places along the side and the distances outward it
 * hands out. Positions run clockwise from the side's start corner (north from the top-left, east
 * from the top-right, south from the bottom-right, west from the bottom-left).
 */
class Lane {
   static final double STEP = 20.0D;
   private static final double[] DX = new double[]{0.0D, 1.0D, 0.0D, -1.0D};
   private static final double[] DY = new double[]{-1.0D, 0.0D, 1.0D, 0.0D};
   /** One entry per free loop end that takes a position here. */
   final ItemList edges = new ItemList();
   /** The side's start corner; x is the border for east and west, y for north and south. */
   double x;
   double y;
   private final int side;
   private double gap;
   private int firstSlot;
   private int direction;
   private int positions;
   int offsets;
   private double offset;

   Lane(int side) {
      this.side = side;
   }

   /** Places the lane on its side and resets the position and offset cursors. */
   void assign(double x, double y, double gap, int firstSlot, int direction) {
      this.x = x;
      this.y = y;
      this.gap = gap;
      this.firstSlot = firstSlot;
      this.direction = direction;
      this.positions = 0;
      this.offsets = 0;
   }

   double nextPosition() {
      return (this.firstSlot + this.direction * this.positions++) * this.gap;
   }

   /** Before assign only counts; afterwards the k-th call gives k steps. */
   double nextOffset() {
      return ++this.offsets * STEP;
   }

   void setOffset(double offset) {
      this.offset = offset;
   }

   Point pointAt(double pos, double off) {
      return new Point(this.xAt(pos, off), this.yAt(pos, off));
   }

   double xAt(double pos, double off) {
      return this.x + DX[this.side + 1 & 3] * pos + DX[this.side] * off;
   }

   double yAt(double pos, double off) {
      return this.y + DY[this.side + 1 & 3] * pos + DY[this.side] * off;
   }
}
