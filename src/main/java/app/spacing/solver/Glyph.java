package app.spacing.solver;

import app.graph.Vertex;
import app.spacing.Side;

/**
 * One segment to place on a line: the window its coordinate may take, the span it covers across
 * the line, and what it needs from its neighbours. Its position starts at the window's lower end.
 */
class Glyph {
    private final Range bounds;
    private final Range extent;
    private final double baseWidth;
    private final Location location = new Location();
    boolean pinned;
    boolean locked;
    /** 1 when distribute may move it up, -1 when only down. */
    int side;
    /** The key of its spacing in the Config, or null. */
    Object linked;
    Group group;
    Side segmentSide;
    Vertex edge;
    int priority;

    Glyph(Range bounds, Range extent, double baseWidth) {
        this.bounds = bounds;
        this.extent = extent;
        this.baseWidth = baseWidth;
        this.location.coordinate = bounds.lower();
    }

    Range bounds() {
        return bounds;
    }

    Range extent() {
        return extent;
    }

    double baseWidth() {
        return baseWidth;
    }

    boolean isPinned() {
        return pinned;
    }

    boolean isLocked() {
        return locked;
    }

    int side() {
        return side;
    }

    Object linked() {
        return linked;
    }

    Group group() {
        return group;
    }

    Side getSide() {
        return segmentSide;
    }

    Vertex getEdge() {
        return edge;
    }

    int getPriority() {
        return priority;
    }

    Location getLocation() {
        return location;
    }
}
