package app.graph.order;

import app.layout.SideConstraint;
import java.util.Collection;

/**
 * A node stand-in with a left and a right side slot, each paired with a list and an end object,
 * and a flag and a lock.
 */
interface Proxy {
   ProxyOwner getOwner();

   boolean isFlagged();

   void setLocked(boolean locked);

   boolean isLocked();

   SideConstraint getLeft();

   Collection getList();

   SideConstraint getRight();

   Collection getRightList();

   Object getValue();

   Object getTarget();

   Object getSource();
}
