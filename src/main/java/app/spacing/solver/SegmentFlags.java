package app.spacing.solver;

/**
 * The flag constants are distinct bits and may be combined in one byte.
 */
class SegmentFlags
{
    static final byte FLAG_PUSHED_OUT = 32;
    static final byte FLAG_GLYPH_FIXED = 1;
    static final byte FLAG_ORDER_MET = 2;
    static final byte FLAG_GAP_MET = 4;
    static final byte FLAG_WIDTH_MET = 8;
    static final byte FLAG_COST_MET = 16;

    private final double coordinate;
    private final byte flags;
    private final int rank;
    private final boolean raisedByBound;

    SegmentFlags(double coordinate, byte flags, boolean raisedByBound) {
        this.coordinate = coordinate;
        this.flags = flags;
        // Rank follows the first matching flag: pushed out -1000, cost met 16, width met 15, gap met
        // 10, otherwise 0. E.g. FLAG_PUSHED_OUT | FLAG_COST_MET ranks -1000; GLYPH_FIXED and ORDER_MET
        // leave rank at 0.
        this.rank = isPushedOut() ? -1000 : isCostMet() ? 16 : isWidthMet() ? 15 : (isGapMet() ? 10 : 0);
        this.raisedByBound = raisedByBound;
    }

    public boolean isPushedOut() {
        return (flags & FLAG_PUSHED_OUT) != 0;
    }

    public boolean isGlyphFixed() {
        return (flags & FLAG_GLYPH_FIXED) != 0;
    }

    public boolean isOrderMet() {
        return (flags & FLAG_ORDER_MET) != 0;
    }

    public boolean isGapMet() {
        return (flags & FLAG_GAP_MET) != 0;
    }

    public boolean isWidthMet() {
        return (flags & FLAG_WIDTH_MET) != 0;
    }

    /** Whether the width constraints to earlier neighbours were met. */
    public boolean isLinked() {
        return (flags & FLAG_WIDTH_MET) != 0;
    }

    public boolean isCostMet() {
        return (flags & FLAG_COST_MET) != 0;
    }

    public int getRank() {
        return rank;
    }

    public boolean isRaisedByBound() {
        return raisedByBound;
    }

    public double getCoordinate() {
        return coordinate;
    }
}
