/*
 * Pairs a graph vertex with a line segment and reports the segment's bounds as its own. The vertex
 * and segment are read back through static accessors.
 */
package app.spacing.solver;

import app.geometry.Bounds;
import app.geometry.BoundsProvider;
import app.geometry.LineSegment;
import app.graph.Vertex;

class EdgeBinding implements BoundsProvider
{
    private final Vertex edge;
    private final LineSegment segment;

    private EdgeBinding(Vertex e, LineSegment s) {
        edge = e;
        segment = s;
    }

    public Bounds getBounds() {
        return segment.getBounds();
    }

    static Vertex getEdge(EdgeBinding binding) {
        return binding.edge;
    }

    /**
     * The tag argument only selects this constructor and is not kept.
     */
    EdgeBinding(Vertex e, LineSegment s, BindingTag tag) {
        this(e, s);
    }

    static LineSegment getSegment(EdgeBinding binding) {
        return binding.segment;
    }
}
