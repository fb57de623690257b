package app.tables;

import app.geom.Point;
import app.graph.Vertex;

/** A bend of an edge's route, in world coordinates. */
public class Bend extends Point {
    private final Vertex owner;

    public Bend(Vertex owner, double x, double y) {
        super(x, y);
        this.owner = owner;
    }

    public Vertex getOwner() {
        return owner;
    }
}
