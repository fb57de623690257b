package app.tables;

/** Creates snap lines that show one indicator, moved along with the drag. */
class OffsetSnapSupport {
    final Paintable indicator;

    OffsetSnapSupport(final Paintable indicator) {
        this.indicator = indicator;
    }

    OffsetSnapLine createLine(final double weight, final boolean vertical, final double position, final Object tag) {
        return new OffsetSnapLine(this, weight, this.indicator, vertical, position, tag);
    }
}
