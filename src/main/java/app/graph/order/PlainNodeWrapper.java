/*
 * Exposes the proxy's left-hand data unchanged: left constraint, list, value and target. The
 * right-hand getters stay null.
 */
package app.graph.order;

import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.Collection;

class PlainNodeWrapper extends NodeWrapper {

   PlainNodeWrapper(Vertex node, Proxy p) {
      super(node, p);
   }

   public SideConstraint getLeft() {
      return this.proxy.getLeft();
   }

   public Collection getList() {
      return this.proxy.getList();
   }

   public Object getValue() {
      return this.proxy.getValue();
   }

   public Object getTarget() {
      return this.proxy.getTarget();
   }

   /**
    * A strong left constraint forces reversed and a weak one rules it out. Otherwise the lock
    * state decides.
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
