/*
 * Presents the proxy's right-hand data through the left-hand getters: getLeft returns the proxy's
 * right constraint, getList its right list and getTarget its source. The right-hand getters keep
 * NodeWrapper's null defaults.
 */
package app.graph.order;

import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.Collection;

class FlippedNodeWrapper extends NodeWrapper {

   FlippedNodeWrapper(Vertex node, Proxy p) {
      super(node, p);
   }

   public SideConstraint getLeft() {
      return this.proxy.getRight();
   }

   public Collection getList() {
      return this.proxy.getRightList();
   }

   public Object getValue() {
      return this.proxy.getValue();
   }

   public Object getTarget() {
      return this.proxy.getSource();
   }

   /**
    * Reads the proxy's right constraint, which is the one exposed as left here. Strong means
    * reversed and weak means not; otherwise the lock state decides.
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

   /**
    * Inverts the proxy's flag, so NodeWrapper.reverse takes the opposite branch from the one the
    * proxy's own flag would select.
    */
   public boolean isFlagged() {
      return !this.proxy.isFlagged();
   }
}
