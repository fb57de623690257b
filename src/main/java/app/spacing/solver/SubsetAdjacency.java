package app.spacing.solver;

/** The conflict graph seen as if the glyph at position from were moved to position to. */
class SubsetAdjacency extends Adjacency {
    private final int from;
    private final int to;

    SubsetAdjacency(SpacingSolver solver, int from, int to) {
        super(solver);
        this.from = from;
        this.to = to;
    }

    int nodeAt(int pos) {
        if (pos == to) {
            return from;
        }
        if (from < to && from <= pos && pos < to) {
            return pos + 1;
        }
        return to < from && to < pos && pos <= from ? pos - 1 : pos;
    }

    int partnerOf(int index) {
        if (index == from) {
            return to;
        }
        if (from < to && from < index && index <= to) {
            return index - 1;
        }
        return to < from && to <= index && index < from ? index + 1 : index;
    }
}
