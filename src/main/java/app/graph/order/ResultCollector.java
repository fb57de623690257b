/*
 * Visitor that appends the from node of each visited pair to the result list and ignores the to
 * node. The owner is stored but never read.
 */
package app.graph.order;

import app.graph.GraphNode;
import app.graph.NodeList;

class ResultCollector implements NodePairVisitor {

   private final NodeList result;
   private final NodeGatherer owner;

   ResultCollector(NodeGatherer owner, NodeList result) {
      this.owner = owner;
      this.result = result;
   }

   public void accept(GraphNode from, GraphNode to) {
      this.result.add(from);
   }
}
