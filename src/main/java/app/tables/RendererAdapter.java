package app.tables;

import java.awt.Graphics2D;

/**
 * Forwards render state and node and edge painting to the wrapped RenderSupport.
 */
final class RendererAdapter implements ItemRenderer {
   
        public RenderState getRenderState() {
            return outer.getRenderState();
        }

        public void paintNode( Graphics2D graphics, NodeView node ){
            outer.paintNode( graphics, node );
        }

        public void paintEdge( Graphics2D graphics, EdgeView edge ){
            outer.paintEdge( graphics, edge );
        }

        private RendererAdapter( final RenderSupport outer ){
            this.outer = outer;
        }

        /**
         * The access argument is not used; this only delegates to the private constructor.
         */
        RendererAdapter(RenderSupport outer, RenderSupportAccess access) {
        this(outer);
    }

		private final RenderSupport	outer;

		
}
