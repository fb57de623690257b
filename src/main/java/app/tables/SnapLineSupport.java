package app.tables;

import app.graph.GraphNode;

/**
 * Aligns two items of a DiagramGraph (nodes by their centres, or bends) and creates the snap lines
 * that bring them in line while the selection is dragged.
 */
class SnapLineSupport {
    private final DiagramGraph graph;
    private final End first;
    private final End second;

    SnapLineSupport(final DiagramGraph graph, final Object first, final Object second) {
        this.graph = graph;
        this.first = new End(first);
        this.second = new End(second);
    }

    static End first(final SnapLineSupport support) {
        return support.first;
    }

    static End second(final SnapLineSupport support) {
        return support.second;
    }

    /**
     * A line for a drag that started at the context's origin: a vertical one fixes x, a horizontal
     * one y, where the moving end meets the other.
     */
    SnapLine createLine(final boolean vertical, final DragContext context, final double weight, final LineSnapTarget target, final Object tag) {
        if (vertical) {
            final double x = context.getOrigin().x + this.gap(this.first.x, this.second.x);
            return new VerticalSnapLine(this, weight, null, true, x, tag, target);
        }
        final double y = context.getOrigin().y + this.gap(this.first.y, this.second.y);
        return new HorizontalSnapLine(this, weight, null, false, y, tag, target);
    }

    /** The drag distance that brings the moving end onto the other one. */
    private double gap(final double a, final double b) {
        return this.graph.isSelected(this.first.item) ? b - a : a - b;
    }

    /** One aligned end, at its position when the drag started; it moves while its item is selected. */
    final class End {
        private final Object item;
        private final double x;
        private final double y;

        End(final Object item) {
            this.item = item;
            if (item instanceof Bend) {
                this.x = ((Bend) item).x;
                this.y = ((Bend) item).y;
            } else {
                final NodeShape shape = graph.nodeLayout((GraphNode) item);
                this.x = shape.getCenterX();
                this.y = shape.getCenterY();
            }
        }

        double offsetX(final double dx) {
            return graph.isSelected(this.item) ? this.x + dx : this.x;
        }

        double offsetY(final double dy) {
            return graph.isSelected(this.item) ? this.y + dy : this.y;
        }
    }
}
