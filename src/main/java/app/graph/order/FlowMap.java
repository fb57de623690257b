package app.graph.order;

import app.graph.EdgeMap;
import app.graph.Vertex;

/**
 * The NodeFlow of each edge, set with set(edge, flow).
 */
class FlowMap extends EdgeMap {
   private static final NodeFlow NONE = new NodeFlow(null, null);

   /**
    * An edge without a record gets a flow with both ends missing, never null.
    */
   NodeFlow nodeFlow(Vertex edge) {
      NodeFlow flow = (NodeFlow)this.get(edge);
      return flow == null ? NONE : flow;
   }
}
