package app.route.sort;

import java.util.Comparator;

/**
 * The rank of each node (by node index) and the port group and order of each edge end (by edge
 * index) that OrderComparator sorts edges by. A port order above 0 marks an assigned port.
 */
class EdgeSequencer {
   final int[] nodeRank;
   final int[] targetGroup;
   final int[] targetOrder;
   final int[] sourceGroup;
   final int[] sourceOrder;

   EdgeSequencer(int nodeCount, int edgeCount) {
      this.nodeRank = new int[nodeCount];
      this.targetGroup = new int[edgeCount];
      this.targetOrder = new int[edgeCount];
      this.sourceGroup = new int[edgeCount];
      this.sourceOrder = new int[edgeCount];
   }

   Comparator createComparator() {
      return new OrderComparator(this);
   }
}
