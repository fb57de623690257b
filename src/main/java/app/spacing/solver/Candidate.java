package app.spacing.solver;

/**
 * A violator found by findRange: its position, the best earlier position to move to (or -1), and
 * the window pos..grip (grip -1 when none).
 */
class Candidate {
    final int first;
    final int second;
    final int left;
    final int right;

    Candidate(int first, int second, int left, int right) {
        this.first = first;
        this.second = second;
        this.left = left;
        this.right = right;
    }

    /** False when the move solve would make starts or ends at -1. */
    boolean isMovable() {
        if (first < 0) {
            return left >= 0 && right >= 0;
        }
        return second >= 0;
    }
}
