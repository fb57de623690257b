/*
 * Holds the per-node bookkeeping of a tree layout: the node's index, its depth, its left and right
 * siblings, and further node references (thread, ancestor, shift, change, extreme node). The
 * layout reads and rewrites these through package-private accessors. Only the index and the
 * algorithm are fixed at construction; every other field starts as null or 0 until set.
 */
package app.layout.tree;

import app.graph.GraphNode;

class NodeLayout {

    /**
     * The index has no setter, so it keeps the value given here for the object's whole life.
     */
    public NodeLayout(LayoutAlgorithm algorithm, int index) {
        this.algorithm = algorithm;
        this.index = index;
    }

    GraphNode getLeftSibling() {
        return leftSibling;
    }

    void setLeftSibling(GraphNode leftSibling) {
        this.leftSibling = leftSibling;
    }

    void setRightSibling(GraphNode rightSibling) {
        this.rightSibling = rightSibling;
    }

    GraphNode getRightSibling() {
        return rightSibling;
    }

    GraphNode getThread() {
        return thread;
    }

    void setThread(GraphNode thread) {
        this.thread = thread;
    }

    GraphNode getAncestor() {
        return ancestor;
    }

    void setAncestor(GraphNode ancestor) {
        this.ancestor = ancestor;
    }

    GraphNode getShift() {
        return shift;
    }

    void setShift(GraphNode shift) {
        this.shift = shift;
    }

    GraphNode getChange() {
        return change;
    }

    void setChange(GraphNode change) {
        this.change = change;
    }

    GraphNode getExtremeNode() {
        return extremeNode;
    }

    void setExtremeNode(GraphNode extremeNode) {
        this.extremeNode = extremeNode;
    }

    int getDepth() {
        return depth;
    }

    void setDepth(int depth) {
        this.depth = depth;
    }

    int getIndex() {
        return index;
    }

    private int index;
    private int depth;
    private GraphNode extremeNode;
    private GraphNode leftSibling;
    private GraphNode rightSibling;
    private GraphNode shift;
    private GraphNode ancestor;
    private GraphNode thread;
    private GraphNode change;
    private final LayoutAlgorithm algorithm;
    public static final int KIND_NONE = 0;
    public static final int KIND_SET = 1;
}
