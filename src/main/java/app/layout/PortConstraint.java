package app.layout;

import app.graph.DataProvider;
import app.graph.Vertex;

/**
 * Where an edge end may attach to its node: side 0 any, 1 north, 2 south, 4 east, 8 west. A strong
 * constraint also keeps the port point fixed. Two constraints with the same side and strength are
 * equal.
 */
public class PortConstraint {
    private final byte side;
    private final boolean strong;

    PortConstraint(byte side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    /** A weak constraint on the side. */
    public static PortConstraint create(byte side) {
        return new PortConstraint(side, false);
    }

    /** The constraint the graph keeps for the edge's source end, or null. */
    public static PortConstraint sourceOf(LayoutGraph graph, Vertex edge) {
        return of(graph.dataProvider(PortKeys.SOURCE), edge);
    }

    /** The constraint the graph keeps for the edge's target end, or null. */
    public static PortConstraint targetOf(LayoutGraph graph, Vertex edge) {
        return of(graph.dataProvider(PortKeys.TARGET), edge);
    }

    private static PortConstraint of(DataProvider provider, Vertex edge) {
        return provider == null ? null : (PortConstraint) provider.get(edge);
    }

    public byte side() {
        return side;
    }

    public boolean isStrong() {
        return strong;
    }

    public boolean isAny() {
        return side == 0;
    }

    public boolean isNorth() {
        return side == 1;
    }

    public boolean isSouth() {
        return side == 2;
    }

    public boolean isEast() {
        return side == 4;
    }

    public boolean isWest() {
        return side == 8;
    }

    public boolean equals(Object o) {
        return o instanceof PortConstraint && ((PortConstraint) o).side == side
                && ((PortConstraint) o).strong == strong;
    }

    public int hashCode() {
        return strong ? side + 16 : side;
    }
}
