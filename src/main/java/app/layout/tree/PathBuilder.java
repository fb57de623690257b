package app.layout.tree;

/** The state an alignment reads (the subtree's root, config and extent) and the offset it sets. */
class PathBuilder {
    private final LayoutGraphContext context;
    private final LayoutConfig config;
    private final Extent extent;
    private double offset;

    PathBuilder(LayoutGraphContext context, LayoutConfig config, Extent extent) {
        this.context = context;
        this.config = config;
        this.extent = extent;
    }

    LayoutGraphContext getContext() {
        return context;
    }

    LayoutConfig getConfig() {
        return config;
    }

    Extent getExtent() {
        return extent;
    }

    double getOffset() {
        return offset;
    }

    /** The horizontal shift of the parent against its subtree. */
    void setOffset(double offset) {
        this.offset = offset;
    }
}
