/*
 * Holds routing parameters: a gap, turn, cross and shift penalties, a mode byte and nested
 * PenaltySettings. Setters fall back to defaults instead of rejecting input: negative numbers
 * reset to their default and unknown modes to MODE_NONE. Only a null PenaltySettings throws. copy
 * rebuilds an instance through the same setters.
 */
package app.spacing.solver;

import app.tables.BitKey;

public class RoutingSettings
{
    public static final byte MODE_NONE = 0;
    public static final byte MODE_A = 1;
    public static final byte MODE_B = 2;
    public static final byte MODE_C = 3;

    private static final double DEFAULT_GAP = 5.0;
    private static final double DEFAULT_TURN_PENALTY = 10.0;
    /**
     * These int defaults widen to double in the cross and shift fields.
     */
    private static final int DEFAULT_CROSS_PENALTY = 3;
    private static final int DEFAULT_SHIFT_PENALTY = 3;

    private double gap = DEFAULT_GAP;
    private double turnPenalty = DEFAULT_TURN_PENALTY;
    private double crossPenalty = DEFAULT_CROSS_PENALTY;
    private double shiftPenalty = DEFAULT_SHIFT_PENALTY;
    private byte mode = MODE_NONE;
    private PenaltySettings penaltySettings = new PenaltySettings();

    public void setGap(double gap) {
        // A negative gap such as -1.0 restores 5.0, and zero is kept; NaN fails the comparison and
        // is stored as given.
        this.gap = gap < 0.0 ? DEFAULT_GAP : gap;
    }

    public double getGap() {
        return gap;
    }

    public void setTurnPenalty(double turnPenalty) {
        this.turnPenalty = turnPenalty < 0.0 ? DEFAULT_TURN_PENALTY : turnPenalty;
    }

    public double getTurnPenalty() {
        return turnPenalty;
    }

    public double getCrossPenalty() {
        return crossPenalty;
    }

    public void setCrossPenalty(double crossPenalty) {
        // A negative value restores 3.0 rather than keeping the previous value.
        this.crossPenalty = crossPenalty < 0.0 ? DEFAULT_CROSS_PENALTY : crossPenalty;
    }

    public double getShiftPenalty() {
        return shiftPenalty;
    }

    public void setShiftPenalty(double shiftPenalty) {
        this.shiftPenalty = shiftPenalty < 0.0 ? DEFAULT_SHIFT_PENALTY : shiftPenalty;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        // Values 0 to 3 are stored as given; e.g. 7 or -1 becomes MODE_NONE instead of keeping the
        // old mode.
        switch(mode) {
            case MODE_NONE:
            case MODE_A:
            case MODE_B:
            case MODE_C: {
                this.mode = mode;
                return;
            }
            default: {
                this.mode = MODE_NONE;
            }
        }
    }

    public PenaltySettings getPenaltySettings() {
        return penaltySettings;
    }

    public void setPenaltySettings(PenaltySettings penaltySettings) {
        if(penaltySettings == null) {
            throw new IllegalArgumentException("penaltySettings must not be null");
        }
        this.penaltySettings = penaltySettings;
    }

    /**
     * @return a copy of the existing settings
     */
    public RoutingSettings copy() {
        // Passing values through the setters leaves them unchanged, since stored values have
        // already passed the same checks.
        RoutingSettings copy = new RoutingSettings();
        copy.setGap(getGap());
        copy.setTurnPenalty(getTurnPenalty());
        copy.setCrossPenalty(getCrossPenalty());
        copy.setShiftPenalty(getShiftPenalty());
        copy.setMode(getMode());
        // The nested settings go through PenaltySettings.copy instead of being passed on directly.
        PenaltySettings settings = getPenaltySettings().copy();
        copy.setPenaltySettings(settings);
        return copy;
    }

    private static final long seed = BitKey.of(7086974642192072160L, -3132793956961249461L, null).update(171148282736205L);
}
