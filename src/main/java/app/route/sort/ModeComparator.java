/*
 * Orders edges by a per-node weight table and, depending on a mode byte fixed at construction, by
 * port-constraint scores or end-point x coordinates; in MODE_NODE it orders nodes by the same
 * table. compare dispatches on the mode and walks a chain of keys, returning the first key that
 * differs and 0 when all of them tie. scoreLeft and scoreRight turn a port constraint and its
 * point into one integer, with each side of the constraint mapped to its own offset. equals and
 * hashCode both rest on the identity of the weights array plus the mode.
 */
package app.route.sort;

import app.geom.Point;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.LayoutGraph;
import app.layout.PortConstraint;
import app.tables.BitKey;
import app.util.Comparisons;

import java.util.Comparator;

/**
 * Compares edges (Vertex) in every mode except MODE_NODE, which compares nodes (GraphNode). The
 * graph is read from the first argument only, so both arguments must belong to the same
 * LayoutGraph.
 */
class ModeComparator implements Comparator {
   public static final byte MODE_START = 0;
   public static final byte MODE_END = 1;
   public static final byte MODE_NODE = 2;
   public static final byte MODE_END_PORT = 3;
   public static final byte MODE_START_PORT = 4;
   public static final byte MODE_START_X = 5;
   public static final byte MODE_END_X = 6;
   /**
    * Indexed by GraphNode.index(), so it needs an entry for every node index of the graph being
    * sorted; the two port-only modes never read it.
    */
   protected int[] weights;
   /**
    * Valid values are MODE_START to MODE_END_X (0 to 6); the constructor accepts any byte and
    * compare throws on the first call for anything else.
    */
   protected byte mode;
   private static final long seed;

   /**
    * Keeps the caller's array itself, so later writes to it change the ordering of comparisons
    * made afterwards.
    */
   public ModeComparator(int[] weights, byte mode) {
      this.weights = weights;
      this.mode = mode;
   }

   public int compare(Object o1, Object o2) {
      long key = seed ^ 0x52d6d3b7acecL;
      // Every mode except MODE_NODE casts both arguments to Vertex and MODE_NODE casts to
      // GraphNode, so passing the other element type throws ClassCastException.
      switch(this.mode) {
         case MODE_START:
            Vertex e1;
            Vertex e2;
            PortConstraint c1;
            PortConstraint c2;
            int result;
            GraphNode n1;
            GraphNode n2;
            LayoutGraph graph;
            e1 = (Vertex)o1;
            graph = (LayoutGraph)e1.graph();
            e2 = (Vertex)o2;
            n1 = e1.source();
            n2 = e2.source();
            // Edges from lighter source nodes come first; ties go to the source port score, then
            // the target node weight, then the target port score.
            result = Comparisons.compare(this.weights[n1.index()], this.weights[n2.index()]);
            if(result != 0) {
               return result;
            }

            c1 = PortConstraint.sourceOf(graph, e1);
            c2 = PortConstraint.sourceOf(graph, e2);
            // Source ends are always scored with scoreRight and target ends with scoreLeft, so
            // east gets the lowest offset at a source and west at a target.
            result = Comparisons.compare(scoreRight(c1, graph.sourcePoint(e1)), scoreRight(c2, graph.sourcePoint(e2)));
            if(result != 0) {
               return result;
            }

            result = Comparisons.compare(this.weights[e1.target().index()], this.weights[e2.target().index()]);
            if(result != 0) {
               return result;
            }

            c1 = PortConstraint.targetOf(graph, e1);
            c2 = PortConstraint.targetOf(graph, e2);
            result = Comparisons.compare(scoreLeft(c1, graph.targetPoint(e1)), scoreLeft(c2, graph.targetPoint(e2)));
            if(result != 0) {
               return result;
            }
            break;
         case MODE_END:
            e1 = (Vertex)o1;
            e2 = (Vertex)o2;
            graph = (LayoutGraph)e1.graph();
            n1 = e1.target();
            n2 = e2.target();
            // Mirror of MODE_START: target weight and target port score lead, and source weight
            // and source port score break ties.
            result = Comparisons.compare(this.weights[n1.index()], this.weights[n2.index()]);
            if(result != 0) {
               return result;
            }

            c1 = PortConstraint.targetOf(graph, e1);
            c2 = PortConstraint.targetOf(graph, e2);
            result = Comparisons.compare(scoreLeft(c1, graph.targetPoint(e1)), scoreLeft(c2, graph.targetPoint(e2)));
            if(result != 0) {
               return result;
            }

            result = Comparisons.compare(this.weights[e1.source().index()], this.weights[e2.source().index()]);
            if(result != 0) {
               return result;
            }

            c1 = PortConstraint.sourceOf(graph, e1);
            c2 = PortConstraint.sourceOf(graph, e2);
            result = Comparisons.compare(scoreRight(c1, graph.sourcePoint(e1)), scoreRight(c2, graph.sourcePoint(e2)));
            if(result != 0) {
               return result;
            }
            break;
         case MODE_NODE:
            // Node mode compares weights only; equal weights return 0 at once.
            return Comparisons.compare(this.weights[((GraphNode)o1).index()], this.weights[((GraphNode)o2).index()]);
         case MODE_END_PORT:
            e1 = (Vertex)o1;
            e2 = (Vertex)o2;
            graph = (LayoutGraph)e1.graph();
            c1 = PortConstraint.targetOf(graph, e1);
            c2 = PortConstraint.targetOf(graph, e2);
            // Only the target port score counts here, so weights may even be null in this mode.
            return Comparisons.compare(scoreLeft(c1, graph.targetPoint(e1)), scoreLeft(c2, graph.targetPoint(e2)));
         case MODE_START_PORT:
            e1 = (Vertex)o1;
            e2 = (Vertex)o2;
            graph = (LayoutGraph)e1.graph();
            c1 = PortConstraint.sourceOf(graph, e1);
            c2 = PortConstraint.sourceOf(graph, e2);
            return Comparisons.compare(scoreRight(c1, graph.sourcePoint(e1)), scoreRight(c2, graph.sourcePoint(e2)));
         case MODE_START_X:
            e1 = (Vertex)o1;
            e2 = (Vertex)o2;
            graph = (LayoutGraph)e1.graph();
            n1 = e1.source();
            n2 = e2.source();
            result = Comparisons.compare(this.weights[n1.index()], this.weights[n2.index()]);
            if(result != 0) {
               return result;
            }

            // After the source node weight, ties are broken by the x of the source point and then
            // by the x of the target point.
            result = Comparisons.compare(graph.sourcePoint(e1).x, graph.sourcePoint(e2).x);
            if(result != 0) {
               return result;
            }

            result = Comparisons.compare(graph.targetPoint(e1).x, graph.targetPoint(e2).x);
            if(result != 0) {
               return result;
            }
            break;
         case MODE_END_X:
            e1 = (Vertex)o1;
            e2 = (Vertex)o2;
            graph = (LayoutGraph)e1.graph();
            n1 = e1.target();
            n2 = e2.target();
            // Mirror of MODE_START_X with the target end first.
            result = Comparisons.compare(this.weights[n1.index()], this.weights[n2.index()]);
            if(result != 0) {
               return result;
            }

            result = Comparisons.compare(graph.targetPoint(e1).x, graph.targetPoint(e2).x);
            if(result != 0) {
               return result;
            }

            result = Comparisons.compare(graph.sourcePoint(e1).x, graph.sourcePoint(e2).x);
            if(result != 0) {
               return result;
            }
            break;
         default:
            throw new IllegalStateException("Unknown mode " + this.mode);
      }

      // Reached only when every key of MODE_START, MODE_END, MODE_START_X or MODE_END_X ties; the
      // other modes return earlier.
      return 0;
   }

   /**
    * A null constraint scores 0, and point is read only for a strong constraint, a weak one
    * scoring as if x = y = 0. Sides are tested south, north, west in that order. Strong at (30,
    * 40): south 10000 - 40 = 9960, north -10000 + 40 = -9960, west -20000 - 30 = -20030, any other
    * side 30. Weak: south 10000, north -10000, west -20000, other 0.
    */
   public static final int scoreLeft(PortConstraint constraint, Point point) {
      int x = 0;
      int y = 0;
      if(constraint == null) {
         return 0;
      } else {
         if(constraint.isStrong()) {
            x = (int)point.x;
            y = (int)point.y;
         }

         return constraint.isSouth()?10000 - y:(constraint.isNorth()?-10000 + y:(constraint.isWest()?-20000 - x:x));
      }
   }

   /**
    * Same scheme as scoreLeft with the coordinate signs flipped for south and north and east in
    * place of west: strong at (30, 40) gives 10040 south, -10040 north, -20030 east and 30
    * otherwise; weak gives 10000, -10000, -20000 and 0.
    */
   public static final int scoreRight(PortConstraint constraint, Point point) {
      int x = 0;
      int y = 0;
      if(constraint == null) {
         return 0;
      } else {
         if(constraint.isStrong()) {
            x = (int)point.x;
            y = (int)point.y;
         }

         return constraint.isSouth()?10000 + y:(constraint.isNorth()?-10000 - y:(constraint.isEast()?-20000 - x:x));
      }
   }

   /**
    * Weight arrays are compared by reference, not content, so comparators holding equal but
    * distinct arrays are unequal; hashCode uses the array's identity hash to agree with this.
    */
   public boolean equals(Object obj) {
      if(!(obj instanceof ModeComparator)) {
         return false;
      } else if(this == obj) {
         return true;
      } else {
         return this.weights != ((ModeComparator)obj).weights?false:this.mode == ((ModeComparator)obj).mode;
      }
   }

   public int hashCode() {
      // A null weights array hashes as 0, matching equals, where two null arrays count as the same
      // reference.
      int result = this.weights != null?this.weights.hashCode():0;
      result = 31 * result + this.mode;
      return result;
   }

   static {
      seed = BitKey.create(-3335588337690754533L, 4133347557136836955L, null).derive(9607576554476L);
   }
}
