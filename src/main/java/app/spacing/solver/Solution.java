package app.spacing.solver;

import java.util.ArrayList;

/**
 * The result of one level of searchPlan: per position the coordinate and flags, the summed rank
 * (higher meets more) and the violators that solve may try to move.
 */
class Solution {
    final SegmentFlags[] segments;
    /** 0 without gaps, 1 with default gaps, 2 with widths and a Cost, 3 with widths only. */
    final int status;
    final int total;
    /** Whether any segment was pushed out past its upper bound. */
    final boolean anyPushedOut;
    final ArrayList<Candidate> candidates;

    Solution(SegmentFlags[] segments, int status, int total, boolean anyPushedOut, ArrayList<Candidate> candidates) {
        this.segments = segments;
        this.status = status;
        this.total = total;
        this.anyPushedOut = anyPushedOut;
        this.candidates = candidates;
    }

    /** Whether there is a violator to try moving. */
    boolean hasCandidates() {
        return !candidates.isEmpty();
    }

    /** Whether this level failed somewhere, so that no stricter level is tried. */
    boolean hasViolators() {
        return !candidates.isEmpty();
    }

    boolean isBetterThan(Solution other) {
        return total > other.total;
    }
}
