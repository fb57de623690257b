package app.layout;

/**
 * The side an edge end is given, as a PortConstraint with the same codes. Strong fixes the port,
 * weak fixes only a side, and a constraint on any side is neither.
 */
public final class SideConstraint extends PortConstraint {
    private SideConstraint(byte side, boolean strong) {
        super(side, strong);
    }

    public static SideConstraint create(byte side) {
        return new SideConstraint(side, false);
    }

    public static SideConstraint create(byte side, boolean strong) {
        return new SideConstraint(side, strong);
    }

    public boolean isAnySide() {
        return isAny();
    }

    public int getSide() {
        return side();
    }

    public boolean isWeak() {
        return !isStrong() && !isAny();
    }

    /** Side code 1 (north) as direction 0, 4 (east) 1, 2 (south) 2, 8 (west) 3; any other gives dflt. */
    public static int toDirection(int side, int dflt) {
        switch (side) {
        case 1:
            return 0;
        case 4:
            return 1;
        case 2:
            return 2;
        case 8:
            return 3;
        default:
            return dflt;
        }
    }
}
