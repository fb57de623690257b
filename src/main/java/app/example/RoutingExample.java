/*
 * Builds four 30 by 30 nodes and two edges, runs OrganicEdgeRouter.start on the graph, and then
 * reads each edge's ports and bends back from the graph to print them. The Swing window is opened
 * only when the environment is not headless.
 */
package app.example;

import app.graph.EdgeIterator;
import app.graph.GraphNode;
import app.graph.Vertex;
import app.layout.EdgeLayout;
import app.layout.OrganicEdgeRouter;
import app.tables.DiagramGraph;
import app.tables.GraphView;
import app.tables.NavigationTool;
import java.awt.GraphicsEnvironment;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * A caller's part: four nodes and an edge that runs straight through one of them, rerouted by the
 * organic edge router; prints each edge's points, then shows the graph where a display is.
 */
public final class RoutingExample {
    public static void main(String[] args) {
        DiagramGraph graph = new DiagramGraph();
        GraphNode[] nodes = new GraphNode[4];
        // These are top-left corners. n0, n1 and n2 share a row at y 0, with n1 between the other
        // two, and n3 sits below n1.
        double[][] boxes = {{0, 0}, {100, 0}, {200, 0}, {100, 100}};
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = graph.createNode();
            graph.nodeLayout(nodes[i]).setRect(boxes[i][0], boxes[i][1], 30, 30);
        }
        graph.createEdge(nodes[0], nodes[2]);
        graph.createEdge(nodes[1], nodes[3]);

        new OrganicEdgeRouter().start(graph);

        for (EdgeIterator it = graph.edges(); it.ok(); it.next()) {
            Vertex e = it.current();
            // Each printed line reads like "n0 -> n2: " followed by the source port, the bends in
            // order, and then the target port, using GraphNode.toString for the names.
            StringBuilder line = new StringBuilder(e.source() + " -> " + e.target() + ": ");
            line.append(graph.sourcePointAbs(e));
            EdgeLayout route = graph.edgeLayout(e);
            for (int i = 0; i < route.bendCount(); i++) {
                line.append(' ').append(route.getBend(i));
            }
            System.out.println(line.append(' ').append(graph.targetPointAbs(e)));
        }

        // Skips the window where no display exists, so the printed output still appears.
        if (!GraphicsEnvironment.isHeadless()) {
            // Swing components are created on the event dispatch thread.
            SwingUtilities.invokeLater(() -> {
                GraphView view = new GraphView(graph);
                view.setViewTool(new NavigationTool());
                view.setViewPoint(-50, -50);
                JFrame frame = new JFrame("Routed graph");
                // Closing the window ends the program.
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(view);
                frame.setSize(400, 300);
                frame.setVisible(true);
            });
        }
    }
}
