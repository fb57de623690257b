package app.util;

/** A debug log to standard error, silent unless enabled. */
public final class Trace {
    public static boolean enabled;

    private Trace() {
    }

    public static void log(Object source, String message) {
        if (enabled) {
            System.err.println(source + ": " + message);
        }
    }
}
