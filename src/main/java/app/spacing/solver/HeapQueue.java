package app.spacing.solver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** A binary min-heap of HeapNodes ordered by their keys; each node knows its slot. */
class HeapQueue {
    private final ArrayList<HeapNode> heap;
    private final Comparator keys;

    HeapQueue(int capacity, Comparator keys) {
        this.heap = new ArrayList<>(capacity);
        this.keys = keys;
    }

    boolean isEmpty() {
        return heap.isEmpty();
    }

    HeapNode add(Object key, Object value) {
        HeapNode node = new HeapNode(key, value, heap.size());
        heap.add(node);
        sift(node);
        return node;
    }

    /** The node with the least key, left in the heap; null when empty. */
    HeapNode peek() {
        return heap.isEmpty() ? null : heap.get(0);
    }

    /** Takes the node out; a null or already removed node is ignored. */
    void remove(HeapNode node) {
        if (node == null || node.index < 0) {
            return;
        }
        HeapNode last = heap.remove(heap.size() - 1);
        if (last != node) {
            place(last, node.index);
            sift(last);
        }
        node.index = -1;
    }

    /** Gives the node a key and restores the order, even when the key object is the same. */
    void update(HeapNode node, Object key) {
        node.key = key;
        sift(node);
    }

    void clear() {
        for (HeapNode node : heap) {
            node.index = -1;
        }
        heap.clear();
    }

    /** A new list of the values held. */
    List values() {
        List result = new ArrayList();
        for (HeapNode node : heap) {
            result.add(node.value);
        }
        return result;
    }

    private void sift(HeapNode node) {
        int i = node.index;
        while (i > 0 && less(node, heap.get((i - 1) / 2))) {
            place(heap.get((i - 1) / 2), i);
            i = (i - 1) / 2;
        }
        while (2 * i + 1 < heap.size()) {
            int c = 2 * i + 1;
            if (c + 1 < heap.size() && less(heap.get(c + 1), heap.get(c))) {
                c++;
            }
            if (!less(heap.get(c), node)) {
                break;
            }
            place(heap.get(c), i);
            i = c;
        }
        place(node, i);
    }

    private boolean less(HeapNode a, HeapNode b) {
        return keys.compare(a.key, b.key) < 0;
    }

    private void place(HeapNode node, int i) {
        heap.set(i, node);
        node.index = i;
    }
}
