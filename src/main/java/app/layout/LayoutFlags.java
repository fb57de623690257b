package app.layout;

/** Switches of the layout modules; they stay false. */
final class LayoutFlags {
    static boolean repeatRouting;

    private LayoutFlags() {
    }
}
