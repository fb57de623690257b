package app.layout.tree;

/** Settings of a tree layout pass. */
class LayoutConfig {
    private static final LayoutConfig DEFAULT = new LayoutConfig();

    /** The given config, or the default one when it is null. */
    static LayoutConfig resolve(LayoutConfig config) {
        return config != null ? config : DEFAULT;
    }
}
