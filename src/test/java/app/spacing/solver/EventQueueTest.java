/*
 * Checks EventQueue behaviour: the lowest priority pops first, update moves a queued node, remove
 * and clear drop nodes, and clear also resets the marked flag.
 */
package app.spacing.solver;

import static org.junit.Assert.*;

import org.junit.Test;

public class EventQueueTest {
    @Test
    public void popsLowestPriorityFirstAndNearEqualNewestFirst() {
        EventQueue queue = new EventQueue();
        SearchNode a = new SearchNode();
        SearchNode b = new SearchNode();
        SearchNode c = new SearchNode();
        SearchNode d = new SearchNode();
        SearchNode e = new SearchNode();
        queue.push(a, 5);
        queue.push(b, 1);
        queue.push(c, 5 + 1e-7);
        queue.push(d, 3);
        queue.push(e, 0);
        assertEquals(3, queue.priorityOf(d), 0);
        queue.update(e, 9);
        queue.update(a, 2);
        assertSame(b, queue.peek());
        assertSame(b, queue.pop());
        assertFalse(queue.contains(b));
        assertSame(a, queue.pop());
        // a rejoins at 5, next to c at 5 + 1e-7. The test expects the two priorities to count as
        // equal, so the later push, a, pops first.
        queue.push(a, 5);
        queue.remove(d);
        assertFalse(queue.contains(d));
        assertTrue(queue.contains(c));
        assertSame(a, queue.pop());
        assertSame(c, queue.pop());
        // e was pushed at 0 but updated to 9, so it pops last.
        assertSame(e, queue.pop());
        assertTrue(queue.isEmpty());
    }

    @Test
    public void clearUnlinksAndUnmarksEveryQueuedNode() {
        EventQueue queue = new EventQueue();
        SearchNode a = new SearchNode();
        SearchNode b = new SearchNode();
        queue.push(a, 1);
        queue.push(b, 2);
        // clear must reset the marked flag, even on a node the test marked directly.
        a.setMarked(true);
        queue.clear();
        assertTrue(queue.isEmpty());
        assertFalse(queue.contains(a) || queue.contains(b) || a.marked);
    }
}
