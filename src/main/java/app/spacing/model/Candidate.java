package app.spacing.model;

/** A choice with a cost; cheaper is better. */
public class Candidate {
    private final double cost;

    public Candidate(double cost) {
        this.cost = cost;
    }

    public double getCost() {
        return cost;
    }
}
