/*
 * Extends PlainNodeWrapper with its own switchable flag, active, which can move the proxy's
 * left-hand data onto the right-hand getters. The move applies only while active is true and the
 * proxy's flag is false; otherwise the left side shows as in the parent. reverse builds a new
 * BasicProxy from the sides currently exposed.
 */
package app.graph.order;

import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.Collection;

class LockedPlainWrapper extends PlainNodeWrapper {
   private boolean active;
   private final Vertex node3;

   LockedPlainWrapper(Vertex node, Proxy p) {
      super(node, p);
      this.node3 = node;
      // active starts as a copy of the proxy's flag, so the move stays off until setReversed(true)
      // is called while the proxy's flag is false.
      this.setReversed(p.isFlagged());
   }

   public Vertex getNode() {
      return this.node3;
   }

   /**
    * Reports this wrapper's own flag rather than the proxy's, and that flag decides which branch
    * reverse takes.
    */
   public boolean isFlagged() {
      return this.active;
   }

   public void setReversed(boolean active) {
      this.active = active;
   }

   public SideConstraint getLeft() {
      return this.active && !this.proxy.isFlagged()?null:this.proxy.getLeft();
   }

   public SideConstraint getRight() {
      return this.active && !this.proxy.isFlagged()?this.proxy.getLeft():null;
   }

   public Collection getList() {
      return this.active && !this.proxy.isFlagged()?null:this.proxy.getList();
   }

   public Collection getRightList() {
      return this.active && !this.proxy.isFlagged()?this.proxy.getList():null;
   }

   /**
    * When toggle is true, alignment replaces the left and the current right is kept; when false,
    * it replaces the right. If this wrapper is flagged, the sides and lists are passed in swapped
    * slots and the result is marked reversed. The lock state is copied in both cases.
    */
   public Proxy reverse(boolean toggle, SideConstraint alignment) {
      SideConstraint left = toggle?alignment:this.getLeft();
      SideConstraint right = toggle?this.getRight():alignment;
      BasicProxy result;
      if(this.isFlagged()) {
         result = new BasicProxy(this.getNode(), this.getOwner(), right, this.getRightList(), left, this.getList());
         result.setReversed(true);
         if(!Flags.altMode) {
            result.setLocked(this.isLocked());
            return result;
         }
      }

      result = new BasicProxy(this.getNode(), this.getOwner(), left, this.getList(), right, this.getRightList());
      result.setLocked(this.isLocked());
      return result;
   }
}
