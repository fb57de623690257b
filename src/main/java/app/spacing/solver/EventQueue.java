/*
 * Priority queue of search nodes backed by a heap; each pushed node keeps its heap entry in
 * heapNode. A node counts as queued exactly while that handle is non-null, so push, pop, remove
 * and clear set or null it. update and priorityOf need a queued node. Keys pair the priority with
 * a rising sequence number used for near ties.
 */
package app.spacing.solver;

import java.util.List;

class EventQueue
{
    static final double EPSILON = 1.0E-6;
    private static final int CAPACITY = 4096;

    private HeapQueue heap = new HeapQueue(CAPACITY, new HeapEntryComparator(this));
    /**
     * Incremented on every push and update, so each key gets a distinct sequence for
     * HeapEntryComparator's tie rule.
     */
    private int sequence;

    public EventQueue() {
    }

    public void push(SearchNode contender, double priority) {
        contender.heapNode = heap.add(new QueueKey(priority, sequence++, null), contender);
    }

    public boolean isEmpty() {
        return heap.isEmpty();
    }

    public boolean contains(SearchNode contender) {
        return contender.heapNode != null;
    }

    public void remove(SearchNode contender) {
        heap.remove(contender.heapNode);
        contender.heapNode = null;
    }

    /**
     * Callers check isEmpty first, because the peeked heap node is dereferenced.
     */
    public SearchNode pop() {
        HeapNode node = heap.peek();
        heap.remove(node);
        SearchNode contender = (SearchNode) node.value;
        contender.heapNode = null;
        return contender;
    }

    public SearchNode peek() {
        HeapNode node = heap.peek();
        return (SearchNode) node.value;
    }

    public void update(SearchNode contender, double priority) {
        heap.update(contender.heapNode, new QueueKey(priority, sequence++, null));
    }

    /**
     * Clears the handle and the mark of every queued node before emptying the heap, so those nodes
     * can be pushed again.
     */
    public void clear() {
        for(SearchNode contender : (List<SearchNode>) items()) {
            contender.heapNode = null;
            contender.setMarked(false);
        }
        heap.clear();
    }

    public double priorityOf(SearchNode contender) {
        QueueKey priority = (QueueKey) contender.heapNode.key;
        return priority.priority;
    }

    public void reset() {
        clear();
    }

    public List items() {
        return heap.values();
    }
}
