package app.spacing.solver;

/** The penalty part of the routing settings. */
public class PenaltySettings {
    public PenaltySettings copy() {
        return new PenaltySettings();
    }
}
