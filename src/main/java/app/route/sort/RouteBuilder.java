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

/**
 * Routes self-loops around their node. The loops are gathered once, hidden while the rest is laid
 * out, then given bends that run through per-side lanes of the node's NodeCell.
 */
class RouteBuilder {
   private LayoutGraph graph;
   private ItemList nodes;
   private Map cells;
   private RouterConfig config;
   private double spacing = 20.0D;
   private Comparator comparator = new CellEdgeComparator(this);
   // unit steps for the four side directions
   private static final double[] DX = new double[]{0.0D, 1.0D, 0.0D, -1.0D};
   /**
    * Index d gives the unit step away from the node for side direction d. Even d moves along y and
    * odd d along x, which is what the (d & 1) tests below rely on.
    */
   private static final double[] DY = new double[]{-1.0D, 0.0D, 1.0D, 0.0D};
   private double scale;

   public RouteBuilder(LayoutGraph graph, RouterConfig config) {
      this.config = config;
      this.graph = graph;
      this.nodes = new ItemList();
      this.cells = new HashMap();

      // Only self-loops are kept, and list order fixes the order in which cells receive them.
      for(EdgeIterator it = graph.edges(); it.ok(); it.next()) {
         if(it.current().isSelfLoop()) {
            this.nodes.add(it.current());
         }
      }

   }

   public void setSpacing(double spacing) {
      this.spacing = spacing;
   }

   public boolean hasNodes() {
      return this.nodes.size() > 0;
   }

   public void applyStart() {
      for(ListCell it = this.nodes.firstCell(); it != null; it = it.next()) {
         this.graph.hideEdge((Vertex)it.value());
      }

   }

   /**
    * Clears every bend of the loops, so this must run before buildRoutes adds new ones, or the new
    * routes are lost.
    */
   public void finishEdges() {
      for(ListCell it = this.nodes.firstCell(); it != null; it = it.next()) {
         this.graph.unhideEdge((Vertex)it.value());
         EdgeLayout layout = this.graph.edgeLayout(it.value());
         layout.clearPoints();
      }

   }

   /**
    * Afterwards every method that touches the graph or cells throws NullPointerException.
    */
   public void clear() {
      this.graph = null;
      this.nodes = null;
      this.cells = null;
      this.config = null;
   }

   /**
    * Creates cells lazily. containsCell checks for a cell without creating one.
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

   /**
    * A loop's source and target node are the same, so keying the cell by target covers both ends.
    */
   public void sortPorts() {
      for(ListCell it = this.nodes.firstCell(); it != null; it = it.next()) {
         Vertex v = (Vertex)it.value();
         NodeCell cell = this.cellFor(v.target());
         cell.edges.add(v);
         PortConstraint l1 = this.primaryLink(v);
         PortConstraint l2 = this.secondaryLink(v);
         boolean p1 = !l1.isStrong();
         boolean p2 = !l2.isStrong();
         int d1 = RouterConfig.toDirection(l1.side(), 2);
         int d2 = RouterConfig.toDirection(l2.side(), 0);
         // Gives (d2 - d1) mod 4. The +8 keeps the left side non-negative before masking. For
         // example, d1=3 and d2=0 gives 5 & 3 = 1. In Java, & binds looser than + and -.
         int diff = d2 + 8 - d1 & 3;
         // Only non-strong ends reserve a lane place. Strong ends keep their fixed point.
         if(p1 || p2) {
            if(p1) {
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

            if(p2) {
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

         // The cell list is re-sorted after every insertion, so it is always in comparator order.
         cell.edges.sort(this.comparator);
      }

   }

   /**
    * Must reserve offsets in exactly the lanes buildRoutes draws from for each case, including the
    * extra side one step on (d1+1) for opposite sides. Otherwise the offsets handed out do not
    * match.
    */
   public void resolveCell(GraphNode n) {
      NodeCell cell = this.cellFor(n);

      for(ListCell it = cell.edges.firstCell(); it != null; it = it.next()) {
         Vertex v = (Vertex)it.value();
         PortConstraint l1 = this.primaryLink(v);
         PortConstraint l2 = this.secondaryLink(v);
         int d1 = RouterConfig.toDirection(l1.side(), 2);
         int d2 = RouterConfig.toDirection(l2.side(), 0);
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

   public void buildRoutes() {
      NodeIterator i = this.graph.nodes();

      while(i.isValid()) {
         GraphNode v = (GraphNode)i.value();
         if(this.containsCell(v)) {
            NodeCell cell = this.cellFor(v);
            cell.setLayout(this.graph.nodeLayout(v));
            cell.assignLanes();
            DequeList mnode = new DequeList();
            ListCell k = cell.edges.firstCell();

            while(k != null) {
               Vertex e = (Vertex)k.value();
               mnode.clear();
               PortConstraint t = this.primaryLink(e);
               PortConstraint n = this.secondaryLink(e);
               int b = RouterConfig.toDirection(t.side(), 2);
               int l = RouterConfig.toDirection(n.side(), 0);
               Point astart = null;
               Point bstart = null;
               Point a = null;
               Point b2 = null;
               int com = l + 8 - b & 3;
               // A free end takes the next position in the lane chosen by com. A strong end keeps
               // its point but is moved onto its side's center line: odd direction takes the
               // lane's x, even takes its y.
               if(!t.isStrong()) {
                  switch(com) {
                  case 0:
                     Lane e1 = cell.centerLane(b);
                     astart = e1.pointAt(e1.nextPosition(), 0.0D);
                     break;
                  case 1:
                  case 2:
                     Lane e2 = cell.forwardLane(b);
                     astart = e2.pointAt(e2.nextPosition(), 0.0D);
                     break;
                  case 3:
                     Lane t1 = cell.backwardLane(b);
                     astart = t1.pointAt(t1.nextPosition(), 0.0D);
                  }

                  this.graph.setSourcePointAbs(e, astart);
               } else {
                  astart = this.graph.sourcePointAbs(e);
                  if((b & 1) == 1) {
                     astart = new Point(cell.centerLane(b).x, astart.y);
                  } else {
                     astart = new Point(astart.x, cell.centerLane(b).y);
                  }
               }

               if(!n.isStrong()) {
                  switch(com) {
                  case 0:
                     Lane e3 = cell.centerLane(l);
                     bstart = e3.pointAt(e3.nextPosition(), 0.0D);
                     break;
                  case 1:
                  case 2:
                     Lane e4 = cell.backwardLane(l);
                     bstart = e4.pointAt(e4.nextPosition(), 0.0D);
                     break;
                  case 3:
                     Lane t2 = cell.forwardLane(l);
                     bstart = t2.pointAt(t2.nextPosition(), 0.0D);
                  }

                  this.graph.setTargetPointAbs(e, bstart);
               } else {
                  bstart = this.graph.targetPointAbs(e);
                  if((l & 1) == 1) {
                     bstart = new Point(cell.centerLane(l).x, bstart.y);
                  } else {
                     bstart = new Point(bstart.x, cell.centerLane(l).y);
                  }
               }

               // com 0 means the same side, so one shared offset makes a U shape. com 1 and 3 mean
               // adjacent sides, which need one corner bend. com 2 means opposite sides, so the
               // route goes around side cs with two bends on a line allocated there.
               switch(com) {
               case 0:
                  Lane e5 = cell.centerLane(b);
                  double step = e5.nextOffset();
                  e5.setOffset(step);
                  a = new Point(astart.x + DX[b] * step, astart.y + DY[b] * step);
                  b2 = new Point(bstart.x + DX[l] * step, bstart.y + DY[l] * step);
                  break;
               case 1:
                  double t1 = cell.forwardLane(b).nextOffset();
                  a = new Point(astart.x + DX[b] * t1, astart.y + DY[b] * t1);
                  double k1 = cell.backwardLane(l).nextOffset();
                  b2 = new Point(bstart.x + DX[l] * k1, bstart.y + DY[l] * k1);
                  // An even b leaves vertically, so the corner takes the target bend's x and the
                  // source bend's y.
                  if((b & 1) == 0) {
                     mnode.add(new Point(b2.x, a.y));
                  } else {
                     mnode.add(new Point(a.x, b2.y));
                  }
                  break;
               case 2:
                  int cs = b + 1 & 3;
                  double srcOff = cell.forwardLane(b).nextOffset();
                  a = new Point(astart.x + DX[b] * srcOff, astart.y + DY[b] * srcOff);
                  double c = cell.backwardLane(l).nextOffset();
                  b2 = new Point(bstart.x + DX[l] * c, bstart.y + DY[l] * c);
                  Lane v1 = cell.backwardLane(cs);
                  double offset = cell.allocate(cs);
                  if((cs & 1) == 0) {
                     double lineY = v1.yAt(0.0D, offset);
                     mnode.add(new Point(a.x, lineY));
                     mnode.add(new Point(b2.x, lineY));
                  } else {
                     double lineX = v1.xAt(0.0D, offset);
                     mnode.add(new Point(lineX, a.y));
                     mnode.add(new Point(lineX, b2.y));
                  }
                  break;
               case 3:
                  double px = cell.backwardLane(b).nextOffset();
                  a = new Point(astart.x + DX[b] * px, astart.y + DY[b] * px);
                  double py = cell.forwardLane(l).nextOffset();
                  b2 = new Point(bstart.x + DX[l] * py, bstart.y + DY[l] * py);
                  if((b & 1) == 0) {
                     mnode.add(new Point(b2.x, a.y));
                  } else {
                     mnode.add(new Point(a.x, b2.y));
                  }
               }

               // The source-side bend goes first and the target-side bend last. The port points
               // themselves were set separately above.
               mnode.pushFront(a);
               mnode.add(b2);
               EdgeLayout m = this.graph.edgeLayout(e);

               for(ListCell n2 = mnode.firstCell(); n2 != null; n2 = n2.next()) {
                  Point p = (Point)n2.value();
                  m.addPoint(p.x, p.y);
               }

               k = k.next();
            }
         }

         i.next();
      }

   }

   /**
    * Uses the source constraint. When it is absent or "any", falls back to the target constraint's
    * side, and to a fixed default when no target provider exists.
    */
   PortConstraint primaryLink(Vertex v) {
      DataProvider map = this.graph.dataProvider(PortKeys.SOURCE);
      PortConstraint l = null;
      if(map != null) {
         l = (PortConstraint)map.get(v);
      }

      if(l == null || l.isAny()) {
         map = this.graph.dataProvider(PortKeys.TARGET);
         if(map == null) {
            return PortConstraint.create((byte)1);
         }

         PortConstraint tmp = (PortConstraint)map.get(v);
         if(tmp != null && !tmp.isAny()) {
            if(tmp.isWest()) {
               return PortConstraint.create((byte)8);
            }

            if(tmp.isNorth()) {
               return PortConstraint.create((byte)1);
            }

            if(tmp.isEast()) {
               return PortConstraint.create((byte)4);
            }

            if(tmp.isSouth()) {
               return PortConstraint.create((byte)2);
            }
         } else {
            l = PortConstraint.create((byte)1);
         }
      }

      return l;
   }

   /**
    * Mirror of primaryLink: the target constraint first, then the source side, then a fixed
    * default.
    */
   PortConstraint secondaryLink(Vertex v) {
      DataProvider map = this.graph.dataProvider(PortKeys.TARGET);
      PortConstraint l = null;
      if(map != null) {
         l = (PortConstraint)map.get(v);
      }

      if(l == null || l.isAny()) {
         map = this.graph.dataProvider(PortKeys.SOURCE);
         if(map == null) {
            return PortConstraint.create((byte)8);
         }

         PortConstraint tmp = (PortConstraint)map.get(v);
         if(tmp != null && !tmp.isAny()) {
            if(tmp.isWest()) {
               return PortConstraint.create((byte)8);
            }

            if(tmp.isNorth()) {
               return PortConstraint.create((byte)1);
            }

            if(tmp.isEast()) {
               return PortConstraint.create((byte)4);
            }

            if(tmp.isSouth()) {
               return PortConstraint.create((byte)2);
            }
         } else {
            l = PortConstraint.create((byte)8);
         }
      }

      return l;
   }

   public void setScale(double scale) {
      this.scale = scale;
   }
}
