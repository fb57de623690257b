package app.layout.tree;

/** Switches of the tree layout; they stay false. */
final class LayoutFlags {
    static boolean debug;

    private LayoutFlags() {
    }
}
