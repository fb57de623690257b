package app.spacing.solver;

/** The spacing a linked glyph keeps from its neighbours. */
class Scale {
    private final double value;

    Scale(double value) {
        this.value = value;
    }

    double value() {
        return value;
    }
}
