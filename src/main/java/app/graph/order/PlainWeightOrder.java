package app.graph.order;

import app.graph.GraphNode;
import app.graph.Vertex;
import java.util.Comparator;

/**
 * Orders edges that share a source by their own end's sign and rank, then by the target's layer
 * and position, then by the other end's sign and rank. A null comparator is skipped.
 */
class PlainWeightOrder implements Comparator {
   final int[] nodeLayers;
   final Comparator layer;
   final Comparator position;
   final Comparator ownSign;
   final Comparator ownRank;
   final Comparator otherSign;
   final Comparator otherRank;

   PlainWeightOrder(int[] nodeLayers, Comparator layer, Comparator position, Comparator outSign, Comparator outRank,
                    Comparator inSign, Comparator inRank) {
      this.nodeLayers = nodeLayers;
      this.layer = layer;
      this.position = position;
      this.ownSign = outSign;
      this.ownRank = outRank;
      this.otherSign = inSign;
      this.otherRank = inRank;
   }

   /**
    * The node at the far end, whose layer and position are compared.
    */
   GraphNode far(Vertex edge) {
      return edge.target();
   }

   public int compare(Object o1, Object o2) {
      Comparator[] keys = {this.ownSign, this.ownRank, this.layer, this.position, this.otherSign, this.otherRank};
      for(int i = 0; i < keys.length; ++i) {
         if(keys[i] != null) {
            // keys 2 and 3 compare nodes, the others edges
            int res = i == 2 || i == 3 ? keys[i].compare(this.far((Vertex)o1), this.far((Vertex)o2)) : keys[i].compare(o1, o2);
            if(res != 0) {
               return res;
            }
         }
      }

      return 0;
   }
}
