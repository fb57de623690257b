package app.spacing;

/** The side of a node that a segment leaves or enters. */
public enum Side {
    TOP, BOTTOM, LEFT, RIGHT;

    /** TOP and BOTTOM are opposite, as are LEFT and RIGHT. */
    public Side opposite() {
        switch (this) {
            case TOP:
                return BOTTOM;
            case BOTTOM:
                return TOP;
            case LEFT:
                return RIGHT;
            default:
                return LEFT;
        }
    }
}
