package app.spacing.solver;

/**
 * Prefers coordinates on a grid of the given step (half the step when compact), and among those
 * the multiples of a coarser step when a window holds one.
 */
class Cost {
    private final double step;

    Cost(double step) {
        this.step = step;
    }

    private double step(boolean compact) {
        return compact ? step / 2 : step;
    }

    /** Whether the range holds a grid coordinate. */
    boolean canAdjust(Range r, boolean compact) {
        return Math.ceil(r.lower() / step(compact)) * step(compact) <= r.upper();
    }

    double adjust(double v, Range r, boolean compact) {
        return adjust(v, r, compact, 1);
    }

    /**
     * The coordinate on the grid of bias steps in r nearest to v; when r holds none, the first one
     * above r.
     */
    double adjust(double v, Range r, boolean compact, int bias) {
        double s = step(compact) * bias;
        double g = Math.round(v / s) * s;
        if (g > r.upper()) {
            g = Math.floor(r.upper() / s) * s;
        }
        return g < r.lower() ? Math.ceil(r.lower() / s) * s : g;
    }

    /** k when r holds a multiple of k steps, else 1 when it holds a grid coordinate, else -1. */
    int pivot(Range r, boolean compact, int k) {
        if (!canAdjust(r, compact)) {
            return -1;
        }
        return Math.ceil(r.lower() / (step(compact) * k)) * step(compact) * k <= r.upper() ? k : 1;
    }
}
