package app.spacing.solver;

import java.util.Map;

/** Solver settings: the Cost (null for none) and the spacing of each linked key. */
class Config {
    /** Stops every solver loop after its first pass; stays false. */
    static boolean debugFlag;

    private final Cost cost;
    private final Map<Object, Scale> scales;

    Config(Cost cost, Map<Object, Scale> scales) {
        this.cost = cost;
        this.scales = scales;
    }

    Cost getCost() {
        return cost;
    }

    Scale scaleOf(Object linked) {
        return scales.get(linked);
    }
}
