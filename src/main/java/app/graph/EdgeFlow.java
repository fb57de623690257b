package app.graph;

/**
 * The flow at one end of an edge: unset, or set with a sign (positive, negative or zero). A mixed
 * flow is one whose edges are also ranked by priority.
 */
public class EdgeFlow {
    private final boolean set;
    private final int sign;
    private final boolean mixed;

    public EdgeFlow(boolean set, int sign, boolean mixed) {
        this.set = set;
        this.sign = sign;
        this.mixed = mixed;
    }

    public boolean isUnset() {
        return !set;
    }

    public boolean isMixed() {
        return mixed;
    }

    public boolean isPositive() {
        return sign > 0;
    }

    public boolean isNegative() {
        return sign < 0;
    }
}
