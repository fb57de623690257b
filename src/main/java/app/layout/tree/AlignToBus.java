/*
 * Computes a horizontal offset for a parent's children so that the parent lines up with the bus
 * node found for it. Both nodes' dimensions are resolved under the same layout config, and the
 * difference of their centers is handed to the path builder.
 */
package app.layout.tree;

import app.graph.GraphNode;
import app.layout.GraphData;
import app.layout.LayoutGraph;
import java.awt.geom.Rectangle2D;
import java.util.List;

class AlignToBus extends AbstractAlignment {

    protected void layoutChildren(PathBuilder builder, List children, Rectangle2D pathExtent, double nodeSpacing) {
        LayoutGraphContext ctx = builder.getContext();
        GraphNode parentNode = ctx.getRootNode();
        LayoutGraph graph = (LayoutGraph)parentNode.getLayout();
        GraphNode busNode = BusLocator.findBusNode(parentNode, graph).getNode();
        LayoutConfig layoutConfig = builder.getConfig();
        LayoutConfig config = LayoutConfig.resolve(layoutConfig);
        GraphData parentLayout = (GraphData)parentNode.getLayout();
        NodeDimensions parentDim = new NodeDimensions(config, parentLayout.getDimensions(parentNode));
        NodeDimensions busDim = new NodeDimensions(config, parentLayout.getDimensions(busNode));
        // For example, a parent center of 40 and a bus center of 55 give a correction of 15, which
        // is how far the bus lies right of the parent.
        double correction = -parentDim.getCenter() + busDim.getCenter();
        builder.setOffset(correction);
    }
}
