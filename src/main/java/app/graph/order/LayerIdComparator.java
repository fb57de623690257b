/*
 * Orders objects ascending by the int that the NodeIndexMap holds for each of them. The
 * LayerSorter is stored, but compare never reads it.
 */
package app.graph.order;

import app.graph.NodeIndexMap;
import app.util.Comparisons;
import java.util.Comparator;

class LayerIdComparator implements Comparator {

   private final NodeIndexMap layerIds;
   private final LayerSorter owner;

   LayerIdComparator(LayerSorter owner, NodeIndexMap layerIds) {
      this.owner = owner;
      this.layerIds = layerIds;
   }

   public int compare(Object o1, Object o2) {
      return Comparisons.compare(this.layerIds.getInt(o1), this.layerIds.getInt(o2));
   }
}
