package app.graph.order;

import app.graph.Vertex;
import app.layout.SideConstraint;
import java.util.Collection;

/**
 * A proxy holding the sides and lists it is given. It has no value and no end objects, so those
 * accessors give null.
 */
class BasicProxy implements Proxy {
   private final ProxyOwner owner;
   private final SideConstraint left;
   private final Collection list;
   private final SideConstraint right;
   private final Collection rightList;
   private boolean reversed;
   private boolean locked;

   BasicProxy(Vertex node, ProxyOwner owner, SideConstraint left, Collection list, SideConstraint right, Collection rightList) {
      this.owner = owner;
      this.left = left;
      this.list = list;
      this.right = right;
      this.rightList = rightList;
   }

   public ProxyOwner getOwner() {
      return this.owner;
   }

   /**
    * The flag is the value last given to setReversed.
    */
   public boolean isFlagged() {
      return this.reversed;
   }

   public void setReversed(boolean reversed) {
      this.reversed = reversed;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
   }

   public boolean isLocked() {
      return this.locked;
   }

   public SideConstraint getLeft() {
      return this.left;
   }

   public Collection getList() {
      return this.list;
   }

   public SideConstraint getRight() {
      return this.right;
   }

   public Collection getRightList() {
      return this.rightList;
   }

   public Object getValue() {
      return null;
   }

   public Object getTarget() {
      return null;
   }

   public Object getSource() {
      return null;
   }
}
