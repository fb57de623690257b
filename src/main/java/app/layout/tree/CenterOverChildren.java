/*
 * Offsets a parent's children so the parent sits centered over them. It walks the parent's
 * outgoing vertices and takes the leftmost left edge and the rightmost right edge of the target
 * nodes. The builder offset is then derived from that span's midpoint and the builder's extent.
 */
package app.layout.tree;

import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.GraphData;
import java.awt.geom.Rectangle2D;
import java.util.List;

class CenterOverChildren extends AbstractAlignment {

    protected void layoutChildren(PathBuilder builder, List children, Rectangle2D pathExtent, double nodeSpacing) {
        boolean debug = LayoutFlags.debug;
        LayoutConfig layoutConfig = builder.getConfig();
        LayoutGraphContext ctx = builder.getContext();
        GraphNode parentNode = ctx.getRootNode();
        GraphData parentLayout = (GraphData)parentNode.getLayout();
        Extent range = builder.getExtent();
        // These start values let the first child set both bounds. With no children they stay
        // unchanged, their sum is 0, and centerX becomes 0.
        double minLeft = Double.MAX_VALUE;
        double maxRight = -Double.MAX_VALUE;
        Vertex vertex = parentNode.firstOut();
        double parentWidth;
        while(true)
        {
            if(vertex != null)
            {
                GraphNode node = vertex.getNode();
                NodeDimensions nodeDim = new NodeDimensions(LayoutConfig.resolve(layoutConfig), parentLayout.getDimensions(node));
                double left = nodeDim.getX();
                double width = nodeDim.getWidth();
                parentWidth = left;
                if(debug)
                    break;
                if(left < minLeft)
                    minLeft = left;
                if(left + width > maxRight)
                    maxRight = left + width;
                vertex = vertex.nextOut();
                if(!debug)
                    continue;
            }
            // Reached once the vertex list runs out; it replaces the last child's left edge with
            // the extent's right edge.
            parentWidth = range.getRight();
            break;
        }
        // center of the children's span, shifted back by half the parent's extent
        double centerX = (minLeft + maxRight) * 0.5D;
        // Example: children at x 10 width 20 and x 50 width 30 give a span of 10..80 and a centerX
        // of 45. An extent right edge of 60 yields a deltaX of 15, so the offset is 15 minus the
        // extent's left.
        double deltaX = centerX - parentWidth * 0.5D;
        builder.setOffset(-range.getLeft() + deltaX);
    }
}
