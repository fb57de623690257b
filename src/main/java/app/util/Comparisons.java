package app.util;

/** Three-way comparisons in ascending order: negative, zero or positive. */
public final class Comparisons {
    private Comparisons() {
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}
