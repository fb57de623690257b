package app.graph.order;

import app.graph.EdgeFlow;

/**
 * The flows at an edge's two ends: its source end (out) and its target end (in). Either may be
 * null.
 */
class NodeFlow {
   private final EdgeFlow out;
   private final EdgeFlow in;

   NodeFlow(EdgeFlow out, EdgeFlow in) {
      this.out = out;
      this.in = in;
   }

   EdgeFlow outFlow() {
      return this.out;
   }

   EdgeFlow inFlow() {
      return this.in;
   }
}
