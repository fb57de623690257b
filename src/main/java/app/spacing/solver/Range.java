package app.spacing.solver;

/** A closed interval lower..upper of coordinates. */
class Range {
    private final double lower;
    private final double upper;

    Range(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    double lower() {
        return lower;
    }

    double upper() {
        return upper;
    }

    /** The distance between the two intervals; 0 when they overlap or touch. */
    double gap(Range other) {
        return Math.max(0, Math.max(lower, other.lower) - Math.min(upper, other.upper));
    }

    /** The midpoint. */
    double pick() {
        return lower / 2 + upper / 2;
    }

    double clamp(double x) {
        return Math.min(Math.max(x, lower), upper);
    }
}
