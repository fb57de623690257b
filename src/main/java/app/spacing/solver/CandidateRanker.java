package app.spacing.solver;

/** Owner of a CostComparator. */
class CandidateRanker {
}
