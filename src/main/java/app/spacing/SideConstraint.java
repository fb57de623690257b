package app.spacing;

/** A demand that a segment end lies on one side. */
public class SideConstraint {
    private final Side side;

    public SideConstraint(Side side) {
        this.side = side;
    }

    public boolean isTop() {
        return side == Side.TOP;
    }

    public boolean isBottom() {
        return side == Side.BOTTOM;
    }

    public boolean isLeft() {
        return side == Side.LEFT;
    }

    public boolean isRight() {
        return side == Side.RIGHT;
    }
}
