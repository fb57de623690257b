/*
 * Computes two signed costs for bending around a node, one moving forward along the node's
 * direction and one moving backward. The three-glyph constructor uses the node's side to decide
 * which end each direction lands on, either the source or the target. It turns that glyph's side
 * into a sign and multiplies the sign by the direction. The two-int constructor stores given costs
 * directly.
 */
package app.spacing.solver;

import app.spacing.Side;

class BendCost
{
    private static final int POSITIVE = 1;
    private static final int NEGATIVE = -1;

    private int backwardCost;
    private int forwardCost;

    BendCost(int backward, int forward) {
        backwardCost = backward;
        forwardCost = forward;
    }

    BendCost(Glyph source, Glyph node, Glyph target) {
        // A TOP or LEFT node gives +1, so forward lands on the target and backward on the source.
        // E.g. a LEFT node with a RIGHT target and a LEFT source gives forward -1 * +1 = -1 and
        // backward +1 * -1 = -1.
        int nodeDirection = directionOf(node);
        int forwardDir = multiply(nodeDirection, POSITIVE);
        Glyph forwardLandingSegment = choose(forwardDir, source, target);
        int forwardSign = sideCost(forwardLandingSegment);
        forwardCost = multiply(forwardSign, forwardDir);

        int backwardDir = multiply(nodeDirection, NEGATIVE);
        Glyph backwardLandingSegment = choose(backwardDir, source, target);
        int backwardSign = sideCost(backwardLandingSegment);
        backwardCost = multiply(backwardSign, backwardDir);
    }

    private int directionOf(Glyph segment) {
        Side side = segment.getSide();
        boolean isTopOrLeft = (Side.LEFT == side || Side.TOP == side);
        return isTopOrLeft ? POSITIVE : NEGATIVE;
    }

    private Glyph choose(int direction, Glyph source, Glyph target) {
        return direction > 0 ? target : source;
    }

    private int multiply(int a, int b) {
        return a * b;
    }

    /**
     * A null landing glyph yields 0, so a missing source or target makes that cost zero in either
     * direction.
     */
    private int sideCost(Glyph segment) {
        if(segment == null) {
            return 0;
        }
        Side side = segment.getSide();
        boolean preferNegative = (Side.RIGHT == side || Side.TOP == side);
        return preferNegative ? NEGATIVE : POSITIVE;
    }

    public int getBackwardCost() {
        return backwardCost;
    }

    public int getForwardCost() {
        return forwardCost;
    }
}
