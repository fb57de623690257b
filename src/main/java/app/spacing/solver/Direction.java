package app.spacing.solver;

import app.spacing.Port;
import app.spacing.Side;
import app.spacing.SideConstraint;

/**
 * One of the four directions; each Direction has an opposite.
 */
public class Direction
{
    /**
     * Only these four instances exist because the constructor is private, so directions can be
     * compared with ==.
     */
    public static final Direction UP = new Direction();
    public static final Direction DOWN = new Direction();
    public static final Direction LEFT = new Direction();
    public static final Direction RIGHT = new Direction();

    private Direction() {

    }

    /**
     * Derive the matching Direction from side.
     * This method returns {@code null} if there is no match.
     */
    public static Direction fromSide(Side side) {
        if(Side.TOP == side) return Direction.UP;
        if(Side.BOTTOM == side) return Direction.DOWN;
        if(Side.RIGHT == side) return Direction.RIGHT;
        if(Side.LEFT == side) return Direction.LEFT;
        return null;
    }

    public static Direction fromSideOf(Side side) {
        // Uses the opposite side, so the result differs from fromSide for the same input; side must
        // be non-null.
        return fromSide(side.opposite());
    }

    /**
     * Checked in the order top, bottom, left, right; the first match wins, and null comes back
     * when none hold.
     */
    public static Direction fromCost(SideConstraint constraint) {
        if(constraint.isTop()) return Direction.UP;
        if(constraint.isBottom()) return Direction.DOWN;
        if(constraint.isLeft()) return Direction.LEFT;
        if(constraint.isRight()) return Direction.RIGHT;
        return null;
    }

    public static Direction fromPort(Port port) {
        // Returns null when the port's side is none of the four.
        return fromSide(port.getSide());
    }

    /**
     * UP is opposite DOWN and LEFT is opposite RIGHT.
     */
    public Direction opposite() {
        if(this == UP) return DOWN;
        if(this == DOWN) return UP;
        if(this == RIGHT) return LEFT;
        if(this == LEFT) return RIGHT;
        return null;
    }
}
