package app.tables;

import app.graph.NodeCursor;

/** A cursor over a fixed sequence of bends. */
public class BendCursor extends NodeCursor {
    public BendCursor(Object[] bends) {
        super(bends);
    }

    public Bend current() {
        return (Bend) value();
    }
}
