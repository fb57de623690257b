package app.spacing.solver;

import java.util.Comparator;

/** Orders glyph positions by their live slack, least first, then by position. */
class IndexComparator implements Comparator {
    private final SpacingSolver owner;
    private final double[] slack;

    IndexComparator(SpacingSolver owner, double[] slack) {
        this.owner = owner;
        this.slack = slack;
    }

    public int compare(Object a, Object b) {
        int i = (Integer) a;
        int j = (Integer) b;
        int bySlack = Double.compare(slack[i], slack[j]);
        return bySlack != 0 ? bySlack : Integer.compare(i, j);
    }
}
