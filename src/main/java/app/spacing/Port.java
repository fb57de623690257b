package app.spacing;

/** Where an edge ends at a node: the side it sits on. */
public class Port {
    private final Side side;

    public Port(Side side) {
        this.side = side;
    }

    public Side getSide() {
        return side;
    }
}
