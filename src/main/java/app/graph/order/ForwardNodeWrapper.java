/*
 * Presents the proxy's left-hand data through the right-hand getters: getRight returns the proxy's
 * left constraint, getRightList its list and getSource its target. The left-hand getters keep
 * NodeWrapper's null defaults.
 */
package app.graph.order;

import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.Collection;

class ForwardNodeWrapper extends NodeWrapper {

   ForwardNodeWrapper(Vertex node, Proxy p) {
      super(node, p);
   }

   public SideConstraint getRight() {
      return this.proxy.getLeft();
   }

   public Collection getRightList() {
      return this.proxy.getList();
   }

   public Object getValue() {
      return this.proxy.getValue();
   }

   public Object getSource() {
      return this.proxy.getTarget();
   }

   /**
    * Inverts the proxy's flag, so NodeWrapper.reverse takes the opposite branch from the one the
    * proxy's own flag would select.
    */
   public boolean isFlagged() {
      return !this.proxy.isFlagged();
   }

   /**
    * Reads the proxy's left constraint, which is the one exposed as right here. Strong means
    * reversed and weak means not; otherwise the lock state decides.
    */
   public boolean isReversed() {
      SideConstraint alignment = this.proxy.getLeft();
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
