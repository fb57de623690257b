package app.graph.order;

import app.graph.NodeList;

/**
 * One layer: its nodes in order, so a node's position is its index in nodes().
 */
class Layer {
   private final NodeList nodes = new NodeList();

   NodeList nodes() {
      return this.nodes;
   }
}
