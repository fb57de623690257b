package app.tables;

import app.graph.GraphNode;

/**
 * Takes one node and follows its own edges: those to top-level nodes and into groups not taken
 * yet, but none into the node itself when it is a group. A node taken before adds nothing.
 */
final class NodeStep implements StepTask {
    private final ReachableEdgeIterator edges;

    NodeStep(GraphWalker walker, GraphNode node) {
        this.edges = walker.take(node) ? new ReachableEdgeIterator(walker, node, node) : null;
    }

    public boolean tryFinish() {
        return edges == null || edges.tryFinish();
    }
}
