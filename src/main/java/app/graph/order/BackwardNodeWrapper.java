/*
 * Exposes only the right-hand data of the wrapped proxy: right constraint, right list, value and
 * source. The left-hand getters stay at NodeWrapper's null defaults.
 */
package app.graph.order;

import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.Collection;

class BackwardNodeWrapper extends NodeWrapper {

   BackwardNodeWrapper(Vertex node, Proxy p) {
      super(node, p);
   }

   public SideConstraint getRight() {
      return this.proxy.getRight();
   }

   public Collection getRightList() {
      return this.proxy.getRightList();
   }

   public Object getValue() {
      return this.proxy.getValue();
   }

   public Object getSource() {
      return this.proxy.getSource();
   }

   /**
    * A strong right constraint forces reversed and a weak one rules it out. No constraint, or one
    * that is neither, defers to the proxy's lock state.
    */
   public boolean isReversed() {
      SideConstraint alignment = this.proxy.getRight();
      if(alignment != null) {
         if(alignment.isStrong()) {
            return true;
         }

         if(alignment.isWeak()) {
            return false;
         }
      }

      return this.isLocked();
   }
}
