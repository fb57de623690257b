package app.spacing.solver;

/** A part a RoutingStage works with. */
public interface PathFinder {
}
