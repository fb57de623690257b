/*
 * Adapts a RenderSupport to ItemRenderer by forwarding the render state, node painting and edge
 * painting calls to it unchanged.
 */
package app.tables;

import java.awt.Graphics2D;

final class RendererAdapter implements ItemRenderer {
   
        public RenderState getRenderState() {
            return support.getRenderState();
        }

        public void paintNode( Graphics2D graphics, NodeView node ){
            support.paintNode( graphics, node );
        }

        public void paintEdge( Graphics2D graphics, EdgeView edge ){
            support.paintEdge( graphics, edge );
        }

        private RendererAdapter( final RenderSupport support ){
            this.support = support;
        }

        /**
         * Package-level entry to the private constructor; the access argument is not stored.
         */
        RendererAdapter(RenderSupport support, RenderSupportAccess access) {
        this(support);
    }

		private final RenderSupport	support;

		
}
