/*
 * Tracks the glyph with the lowest priority seen so far, starting with the first glyph, together
 * with a state byte. Each update sets the state by comparing the candidate's side with the current
 * best before the best may change. The state therefore reflects only the latest candidate.
 */
package app.spacing.solver;

public final class NodeBest
{
    private static final byte STATE_NONE = 0;
    private static final byte STATE_SAME = 1;
    private static final byte STATE_OTHER = 2;

    private byte state = STATE_NONE;
    private Glyph node;

    public NodeBest(Glyph first) {
        node = first;
    }

    public void update(Glyph candidate) {
        if(node.getSide() == candidate.getSide()) {
            state = STATE_SAME;
        } else {
            state = STATE_OTHER;
        }
        // Ties keep the current glyph.
        if(candidate.getPriority() < node.getPriority()) {
            node = candidate;
        }
    }

    static byte getState(NodeBest holder) {
        return holder.state;
    }

    static Glyph getNode(NodeBest holder) {
        return holder.node;
    }
}
