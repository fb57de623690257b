/*
 * Orders queue keys by ascending priority and treats priorities closer than EventQueue.EPSILON as
 * equal.
 */
package app.spacing.solver;

import app.util.Comparisons;

import java.util.Comparator;

class HeapEntryComparator implements Comparator
{
    private final EventQueue owner;

    HeapEntryComparator(EventQueue queue) {
        this.owner = queue;
    }

    public int compare(Object argA, Object argB) {
        QueueKey first = (QueueKey) argA;
        QueueKey second = (QueueKey) argB;

        // near-equal priorities fall back to the insertion sequence, newest first
        if(Math.abs(first.priority - second.priority) < EventQueue.EPSILON) {
            return Comparisons.compare(second.sequence, first.sequence);
        }

        return Comparisons.compare(first.priority, second.priority);
    }
}
