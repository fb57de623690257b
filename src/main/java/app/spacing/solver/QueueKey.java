package app.spacing.solver;

/** The key of an EventQueue entry: its priority and the order it was keyed in. */
class QueueKey {
    final double priority;
    final int sequence;

    QueueKey(double priority, int sequence, Object tag) {
        this.priority = priority;
        this.sequence = sequence;
    }
}
