/*
 * Routes self-loop edges around their node. The constructor collects the self-loops the edge
 * iterator yields; applyStart hides them and finishEdges unhides them and clears their points.
 * sortPorts files each loop under a NodeCell for its target node, putting free ends into a center,
 * forward or backward lane of the direction their port constraint gives. resolveCell and
 * buildRoutes then walk each cell's edge list with the same case split on the turn between the two
 * ends, drawing offsets from those lanes. buildRoutes writes points for free ends and adds the
 * bend points to each edge layout.
 */
package app.route.sort;

import app.geom.Point;
import app.graph.DataProvider;
import app.graph.DequeList;
import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.ItemList;
import app.graph.ListCell;
import app.graph.NodeIterator;
import app.graph.Vertex;
import app.layout.EdgeLayout;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;
import app.layout.PortKeys;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

class RouteBuilder {
   private LayoutGraph graph;
   private ItemList loops;
   /**
    * One NodeCell per GraphNode, created on demand by cellFor; buildRoutes routes only nodes that
    * have an entry.
    */
   private Map cells;
   private RouterConfig config;
   private double spacing = 20.0D;
   /**
    * Used by sortPorts to order each cell's edge list.
    */
   private Comparator comparator = new CellEdgeComparator(this);
   // unit steps for the four side directions
   private static final double[] DX = new double[]{0.0D, 1.0D, 0.0D, -1.0D};
   /**
    * Direction d indexes both tables: 0 steps to negative y, 1 to positive x, 2 to positive y, 3
    * to negative x, so odd directions move in x and even ones in y, which the (d & 1) tests below
    * rely on.
    */
   private static final double[] DY = new double[]{-1.0D, 0.0D, 1.0D, 0.0D};
   private double scale;

   public RouteBuilder(LayoutGraph graph, RouterConfig config) {
      this.config = config;
      this.graph = graph;
      this.loops = new ItemList();
      this.cells = new HashMap();

      // Only loops present when the builder is created are collected; edges added to the graph
      // later are not routed.
      for(EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         if(it.current().isSelfLoop()) {
            this.loops.add(it.current());
         }
      }

   }

   public void setSpacing(double spacing) {
      this.spacing = spacing;
   }

   public boolean hasLoops() {
      return this.loops.size() > 0;
   }

   public void applyStart() {
      // Hidden loops stay in the loop list, which is how finishEdges finds them again.
      for(ListCell it = this.loops.firstCell(); it != null; it = it.next()) {
         this.graph.hideEdge((Vertex)it.value());
      }

   }

   /**
    * Clears every stored point of each loop, so calling this after buildRoutes would discard the
    * routed bends.
    */
   public void finishEdges() {
      for(ListCell it = this.loops.firstCell(); it != null; it = it.next()) {
         this.graph.unhideEdge((Vertex)it.value());
         EdgeLayout layout = this.graph.edgeLayout(it.value());
         layout.clearPoints();
      }

   }

   /**
    * Later calls that read these fields throw NullPointerException.
    */
   public void clear() {
      this.graph = null;
      this.loops = null;
      this.cells = null;
      this.config = null;
   }

   /**
    * The cell is built from the node layout current at that moment; buildRoutes replaces it
    * through setLayout. Asking for a node without loops still creates an empty cell, which
    * buildRoutes then visits with no edges.
    */
   public NodeCell cellFor(GraphNode n) {
      NodeCell cell = (NodeCell)this.cells.get(n);
      if(cell == null) {
         cell = new NodeCell(this.graph.nodeLayout(n));
         this.cells.put(n, cell);
      }

      return cell;
   }

   public boolean containsCell(GraphNode n) {
      return this.cells.containsKey(n);
   }

   public void sortPorts() {
      for(ListCell it = this.loops.firstCell(); it != null; it = it.next()) {
         Vertex v = (Vertex)it.value();
         // Loops are filed under their target node, which for a self-loop is also the source.
         NodeCell cell = this.cellFor(v.target());
         cell.edges.add(v);
         PortConstraint c1 = this.sourceConstraint(v);
         PortConstraint c2 = this.targetConstraint(v);
         // A strong end keeps its fixed point, so only free ends are entered into a lane here.
         boolean free1 = !c1.isStrong();
         boolean free2 = !c2.isStrong();
         // Missing sides default to direction 2 at the source and 0 at the target; buildRoutes
         // indexes the four-entry DX and DY tables with these values, so they must lie in 0..3.
         int d1 = RouterConfig.toDirection(c1.side(), 2);
         int d2 = RouterConfig.toDirection(c2.side(), 0);
         // Since & binds looser than + and -, this is (d2 + 8 - d1) & 3, the number of direction
         // steps from d1 to d2 modulo 4, with the +8 keeping the left side positive. Example:
         // defaults d1 = 2, d2 = 0 give 6 & 3 = 2; d1 = 3, d2 = 0 give 5 & 3 = 1.
         int diff = d2 + 8 - d1 & 3;
         if(free1 || free2) {
            if(free1) {
               switch(diff) {
               case 0:
                  cell.centerLane(d1).edges.add(v);
                  break;
               case 1:
               case 2:
                  cell.forwardLane(d1).edges.add(v);
                  break;
               case 3:
                  cell.backwardLane(d1).edges.add(v);
               }
            }

            // The target end mirrors the source: turns of 1 or 2 use its backward lane and a turn
            // of 3 its forward lane.
            if(free2) {
               switch(diff) {
               case 0:
                  cell.centerLane(d2).edges.add(v);
                  break;
               case 1:
               case 2:
                  cell.backwardLane(d2).edges.add(v);
                  break;
               case 3:
                  cell.forwardLane(d2).edges.add(v);
               }
            }
         }

         // Resorts after each addition, so the list is in comparator order once every loop has
         // been added.
         cell.edges.sort(this.comparator);
      }

   }

   /**
    * Walks the cell's edges in list order and advances the same lanes buildRoutes takes offsets
    * from in each case, plus an allocate on side (d1 + 1) & 3 when the ends are two steps apart.
    * Unlike sortPorts it does this for strong ends too.
    */
   public void resolveCell(GraphNode n) {
      NodeCell cell = this.cellFor(n);

      for(ListCell it = cell.edges.firstCell(); it != null; it = it.next()) {
         Vertex v = (Vertex)it.value();
         PortConstraint c1 = this.sourceConstraint(v);
         PortConstraint c2 = this.targetConstraint(v);
         int d1 = RouterConfig.toDirection(c1.side(), 2);
         int d2 = RouterConfig.toDirection(c2.side(), 0);
         switch(d2 + 8 - d1 & 3) {
         case 0:
            cell.centerLane(d1).nextOffset();
            break;
         case 1:
            cell.forwardLane(d1).nextOffset();
            cell.backwardLane(d2).nextOffset();
            break;
         case 2:
            cell.forwardLane(d1).nextOffset();
            cell.allocate(d1 + 1 & 3);
            cell.backwardLane(d2).nextOffset();
            break;
         case 3:
            cell.backwardLane(d1).nextOffset();
            cell.forwardLane(d2).nextOffset();
         }
      }

   }

   /**
    * For each node with a cell, refreshes the cell's node layout and assigns lanes before routing
    * its edges in list order; the bends list is reused and cleared per edge.
    */
   public void buildRoutes() {
      NodeIterator i = this.graph.nodes();

      while(i.isValid()) {
         GraphNode node = (GraphNode)i.value();
         if(this.containsCell(node)) {
            NodeCell cell = this.cellFor(node);
            cell.setLayout(this.graph.nodeLayout(node));
            cell.assignLanes();
            DequeList bends = new DequeList();
            ListCell it = cell.edges.firstCell();

            while(it != null) {
               Vertex e = (Vertex)it.value();
               bends.clear();
               PortConstraint c1 = this.sourceConstraint(e);
               PortConstraint c2 = this.targetConstraint(e);
               int d1 = RouterConfig.toDirection(c1.side(), 2);
               int d2 = RouterConfig.toDirection(c2.side(), 0);
               Point astart = null;
               Point bstart = null;
               Point a = null;
               Point b = null;
               int com = d2 + 8 - d1 & 3;
               // A free source end takes the next position of the lane its case selects, and that
               // point is written back as the edge's absolute source point.
               if(!c1.isStrong()) {
                  switch(com) {
                  case 0:
                     Lane center = cell.centerLane(d1);
                     astart = center.pointAt(center.nextPosition(), 0.0D);
                     break;
                  case 1:
                  case 2:
                     Lane forward = cell.forwardLane(d1);
                     astart = forward.pointAt(forward.nextPosition(), 0.0D);
                     break;
                  case 3:
                     Lane backward = cell.backwardLane(d1);
                     astart = backward.pointAt(backward.nextPosition(), 0.0D);
                  }

                  this.graph.setSourcePointAbs(e, astart);
               } else {
                  // A strong source end keeps its own point but is moved onto the center lane's
                  // line: odd directions take the lane's x, even ones the lane's y. Example: d1 =
                  // 1, source (80, 35), lane x 120 gives (120, 35).
                  astart = this.graph.sourcePointAbs(e);
                  if((d1 & 1) == 1) {
                     astart = new Point(cell.centerLane(d1).x, astart.y);
                  } else {
                     astart = new Point(astart.x, cell.centerLane(d1).y);
                  }
               }

               // Same handling for the target end, with the forward and backward lanes swapped as
               // in sortPorts.
               if(!c2.isStrong()) {
                  switch(com) {
                  case 0:
                     Lane center = cell.centerLane(d2);
                     bstart = center.pointAt(center.nextPosition(), 0.0D);
                     break;
                  case 1:
                  case 2:
                     Lane backward = cell.backwardLane(d2);
                     bstart = backward.pointAt(backward.nextPosition(), 0.0D);
                     break;
                  case 3:
                     Lane forward = cell.forwardLane(d2);
                     bstart = forward.pointAt(forward.nextPosition(), 0.0D);
                  }

                  this.graph.setTargetPointAbs(e, bstart);
               } else {
                  bstart = this.graph.targetPointAbs(e);
                  if((d2 & 1) == 1) {
                     bstart = new Point(cell.centerLane(d2).x, bstart.y);
                  } else {
                     bstart = new Point(bstart.x, cell.centerLane(d2).y);
                  }
               }

               // a and b are the start points pushed out along their direction by a lane offset.
               // Example: d1 = 0 has DX 0 and DY -1, so astart (50, 0) with offset 10 gives a =
               // (50, -10).
               switch(com) {
               case 0:
                  Lane center = cell.centerLane(d1);
                  // With a turn of 0, d2 equals d1, so both ends share one offset from that center
                  // lane, which is also stored on the lane with setOffset.
                  double step = center.nextOffset();
                  center.setOffset(step);
                  a = new Point(astart.x + DX[d1] * step, astart.y + DY[d1] * step);
                  b = new Point(bstart.x + DX[d2] * step, bstart.y + DY[d2] * step);
                  break;
               case 1:
                  double srcOff1 = cell.forwardLane(d1).nextOffset();
                  a = new Point(astart.x + DX[d1] * srcOff1, astart.y + DY[d1] * srcOff1);
                  double tgtOff1 = cell.backwardLane(d2).nextOffset();
                  b = new Point(bstart.x + DX[d2] * tgtOff1, bstart.y + DY[d2] * tgtOff1);
                  // An even d1 leaves vertically, so the corner takes the target bend's x and the
                  // source bend's y.
                  if((d1 & 1) == 0) {
                     bends.add(new Point(b.x, a.y));
                  } else {
                     bends.add(new Point(a.x, b.y));
                  }
                  break;
               case 2:
                  // Here d2 is two steps from d1, so the route goes round side cs = (d1 + 1) & 3,
                  // for d1 = 2 side 3. Two bends on one line at the allocated offset join a and b:
                  // a line at lineY when cs is even, at lineX when it is odd.
                  int cs = d1 + 1 & 3;
                  double srcOff = cell.forwardLane(d1).nextOffset();
                  a = new Point(astart.x + DX[d1] * srcOff, astart.y + DY[d1] * srcOff);
                  double tgtOff = cell.backwardLane(d2).nextOffset();
                  b = new Point(bstart.x + DX[d2] * tgtOff, bstart.y + DY[d2] * tgtOff);
                  Lane sideLane = cell.backwardLane(cs);
                  double offset = cell.allocate(cs);
                  if((cs & 1) == 0) {
                     double lineY = sideLane.yAt(0.0D, offset);
                     bends.add(new Point(a.x, lineY));
                     bends.add(new Point(b.x, lineY));
                  } else {
                     double lineX = sideLane.xAt(0.0D, offset);
                     bends.add(new Point(lineX, a.y));
                     bends.add(new Point(lineX, b.y));
                  }
                  break;
               case 3:
                  // Mirror of case 1 with the lanes swapped, backward at the source and forward at
                  // the target; the corner uses the same parity rule.
                  double srcOff3 = cell.backwardLane(d1).nextOffset();
                  a = new Point(astart.x + DX[d1] * srcOff3, astart.y + DY[d1] * srcOff3);
                  double tgtOff3 = cell.forwardLane(d2).nextOffset();
                  b = new Point(bstart.x + DX[d2] * tgtOff3, bstart.y + DY[d2] * tgtOff3);
                  if((d1 & 1) == 0) {
                     bends.add(new Point(b.x, a.y));
                  } else {
                     bends.add(new Point(a.x, b.y));
                  }
               }

               // The points go to the edge layout in the order a, the bends, then b.
               bends.pushFront(a);
               bends.add(b);
               EdgeLayout layout = this.graph.edgeLayout(e);

               for(ListCell bend = bends.firstCell(); bend != null; bend = bend.next()) {
                  Point p = (Point)bend.value();
                  layout.addPoint(p.x, p.y);
               }

               it = it.next();
            }
         }

         i.next();
      }

   }

   /**
    * Returns the SOURCE constraint when one is set and not any. Otherwise it reads the TARGET
    * constraint and returns a fixed created constraint chosen by its side, testing west, north,
    * east and south in that order. With no TARGET provider, or a target constraint that is missing
    * or any, it returns PortConstraint.create with byte 1.
    */
   PortConstraint sourceConstraint(Vertex v) {
      DataProvider map = this.graph.dataProvider(PortKeys.SOURCE);
      PortConstraint constraint = null;
      if(map != null) {
         constraint = (PortConstraint)map.get(v);
      }

      if(constraint == null || constraint.isAny()) {
         map = this.graph.dataProvider(PortKeys.TARGET);
         if(map == null) {
            return PortConstraint.create((byte)1);
         }

         PortConstraint other = (PortConstraint)map.get(v);
         if(other != null && !other.isAny()) {
            if(other.isWest()) {
               return PortConstraint.create((byte)8);
            }

            if(other.isNorth()) {
               return PortConstraint.create((byte)1);
            }

            if(other.isEast()) {
               return PortConstraint.create((byte)4);
            }

            if(other.isSouth()) {
               return PortConstraint.create((byte)2);
            }
         } else {
            constraint = PortConstraint.create((byte)1);
         }
      }

      return constraint;
   }

   /**
    * Mirror of sourceConstraint: the target constraint first, then the source side, then a fixed
    * default.
    */
   PortConstraint targetConstraint(Vertex v) {
      // Uses the same side-to-constraint mapping as sourceConstraint; only the default, byte 8
      // here, differs.
      DataProvider map = this.graph.dataProvider(PortKeys.TARGET);
      PortConstraint constraint = null;
      if(map != null) {
         constraint = (PortConstraint)map.get(v);
      }

      if(constraint == null || constraint.isAny()) {
         map = this.graph.dataProvider(PortKeys.SOURCE);
         if(map == null) {
            return PortConstraint.create((byte)8);
         }

         PortConstraint other = (PortConstraint)map.get(v);
         if(other != null && !other.isAny()) {
            if(other.isWest()) {
               return PortConstraint.create((byte)8);
            }

            if(other.isNorth()) {
               return PortConstraint.create((byte)1);
            }

            if(other.isEast()) {
               return PortConstraint.create((byte)4);
            }

            if(other.isSouth()) {
               return PortConstraint.create((byte)2);
            }
         } else {
            constraint = PortConstraint.create((byte)8);
         }
      }

      return constraint;
   }

   public void setScale(double scale) {
      this.scale = scale;
   }
}
