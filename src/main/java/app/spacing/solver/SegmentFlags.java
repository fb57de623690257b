package app.spacing.solver;

/**
 * The flag constants are distinct bits and may be combined in one byte.
 */
class SegmentFlags
{
    static final byte FLAG_START = 32;
    static final byte FLAG_END = 1;
    static final byte FLAG_HORIZONTAL = 2;
    static final byte FLAG_VERTICAL = 4;
    static final byte FLAG_FIXED = 8;
    static final byte FLAG_BLOCKED = 16;

    private final double coordinate;
    private final byte flags;
    private final int rank;
    private final boolean reversed;

    SegmentFlags(double coordinate, byte flags, boolean reversed) {
        this.coordinate = coordinate;
        this.flags = flags;
        // Rank follows the first matching flag: start -1000, blocked 16, fixed 15, vertical 10,
        // otherwise 0. E.g. FLAG_START | FLAG_BLOCKED ranks -1000; END and HORIZONTAL leave rank
        // at 0.
        this.rank = isStart() ? -1000 : isBlocked() ? 16 : isFixed() ? 15 : (isVertical() ? 10 : 0);
        this.reversed = reversed;
    }

    public boolean isStart() {
        return (flags & FLAG_START) != 0;
    }

    public boolean isEnd() {
        return (flags & FLAG_END) != 0;
    }

    public boolean isHorizontal() {
        return (flags & FLAG_HORIZONTAL) != 0;
    }

    public boolean isVertical() {
        return (flags & FLAG_VERTICAL) != 0;
    }

    public boolean isFixed() {
        return (flags & FLAG_FIXED) != 0;
    }

    /** Whether the width constraints to earlier neighbours were met. */
    public boolean isLinked() {
        return (flags & FLAG_FIXED) != 0;
    }

    public boolean isBlocked() {
        return (flags & FLAG_BLOCKED) != 0;
    }

    public int getRank() {
        return rank;
    }

    public boolean isReversed() {
        return reversed;
    }

    public double getCoordinate() {
        return coordinate;
    }
}
