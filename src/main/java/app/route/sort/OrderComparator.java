/*
 * Orders edges by tables held in the EdgeSequencer passed in, reading them on every call, so
 * changes to those tables alter later orderings. Keys run target node rank, target group and
 * target order, then the same three for the source end. In each order table, positive entries sort
 * ascending ahead of zero or negative ones, which tie with each other.
 */
package app.route.sort;

import app.graph.Vertex;
import app.util.Comparisons;

import java.util.Comparator;

class OrderComparator implements Comparator {
   private final EdgeSequencer owner;

   OrderComparator(EdgeSequencer owner) {
      this.owner = owner;
   }

   public int compare(Object o1, Object o2) {
      Vertex e1 = (Vertex)o1;
      Vertex e2 = (Vertex)o2;
      // nodeRank is indexed by node index and the group and order tables by edge index, so each
      // must cover every index of the graph whose edges are sorted.
      int result = Comparisons.compare(this.owner.nodeRank[e1.target().index()], this.owner.nodeRank[e2.target().index()]);
      if(result != 0) {
         return result;
      } else {
         int edgeIndex1 = e1.index();
         int edgeIndex2 = e2.index();
         result = Comparisons.compare(this.owner.targetGroup[edgeIndex1], this.owner.targetGroup[edgeIndex2]);
         if(result != 0) {
            return result;
         } else {
            int portIndex1 = this.owner.targetOrder[edgeIndex1];
            int portIndex2 = this.owner.targetOrder[edgeIndex2];
            // Example: orders 2 and 5 give a negative result; 3 and 0 give -1 because only the
            // first is positive; 0 and -1 tie and fall through to the source keys.
            if(portIndex1 > 0) {
               if(portIndex2 > 0) {
                  return Comparisons.compare(portIndex1, portIndex2);
               } else {
                  return -1;
               }
            } else if(portIndex2 > 0) {
               return 1;
            } else {
               result = Comparisons.compare(this.owner.nodeRank[e1.source().index()], this.owner.nodeRank[e2.source().index()]);
               if(result != 0) {
                  return result;
               } else {
                  int group1 = this.owner.sourceGroup[edgeIndex1];
                  int group2 = this.owner.sourceGroup[edgeIndex2];
                  result = Comparisons.compare(group1, group2);
                  if(result != 0) {
                     return result;
                  } else {
                     portIndex1 = this.owner.sourceOrder[edgeIndex1];
                     portIndex2 = this.owner.sourceOrder[edgeIndex2];
                     // Same positive-first rule as the target order; two non-positive source
                     // orders leave the edges equal.
                     if(portIndex1 > 0) {
                        if(portIndex2 > 0) {
                           return Comparisons.compare(portIndex1, portIndex2);
                        } else {
                           return -1;
                        }
                     } else if(portIndex2 > 0) {
                        return 1;
                     } else {
                        return 0;
                     }
                  }
               }
            }
         }
      }
   }
}
