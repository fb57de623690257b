/*
 * Base ProxyWrapper that pairs a Vertex with a Proxy and returns null or zero from every side
 * getter; subclasses choose which proxy side to expose. Owner, flag and lock state are read
 * straight from the proxy, and setLocked writes to the proxy itself. reverse turns the current
 * view into a new BasicProxy.
 */
package app.graph.order;

import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.Collection;

class NodeWrapper implements ProxyWrapper {
   final Vertex node;
   final Proxy proxy;

   NodeWrapper(Vertex node, Proxy p) {
      this.node = node;
      this.proxy = p;
   }

   public ProxyOwner getOwner() {
      return this.proxy.getOwner();
   }

   public Vertex getNode() {
      return this.node;
   }

   public GraphNode getEdge() {
      return null;
   }

   public Object getValue() {
      return null;
   }

   public SideConstraint getLeft() {
      return null;
   }

   public Collection getList() {
      return null;
   }

   public Object getTarget() {
      return null;
   }

   public SideConstraint getRight() {
      return null;
   }

   public Collection getRightList() {
      return null;
   }

   public Object getSource() {
      return null;
   }

   public byte getFlag() {
      return 0;
   }

   public boolean isFlagged() {
      return this.proxy.isFlagged();
   }

   /**
    * With no constraint to consult, reversal is simply the lock state.
    */
   public boolean isReversed() {
      return this.isLocked();
   }

   /**
    * LockedBackwardWrapper and LockedPlainWrapper override this; the other wrappers here throw.
    */
   public void setReversed(boolean reversed) {
      throw new UnsupportedOperationException();
   }

   /**
    * When toggle is true, alignment goes in the left slot and the right slot stays null; when
    * false, the reverse. A flagged wrapper swaps the slots, lists included, and marks the result
    * reversed. Lists come from this wrapper's own getters, so each subclass's view decides them.
    */
   public Proxy reverse(boolean toggle, SideConstraint alignment) {
      BasicProxy result;
      if(this.isFlagged()) {
         result = new BasicProxy(this.getNode(), this.getOwner(), toggle?null:alignment, this.getRightList(), toggle?alignment:null, this.getList());
         result.setReversed(true);
         if(!Flags.altMode) {
            result.setLocked(this.isLocked());
            return result;
         }
      }

      result = new BasicProxy(this.getNode(), this.getOwner(), toggle?alignment:null, this.getList(), toggle?null:alignment, this.getRightList());
      result.setLocked(this.isLocked());
      return result;
   }

   public void setLocked(boolean locked) {
      this.proxy.setLocked(locked);
   }

   public boolean isLocked() {
      return this.proxy.isLocked();
   }
}
