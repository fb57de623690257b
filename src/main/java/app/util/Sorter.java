package app.util;

import java.util.Comparator;

/**
 * A stable merge sort. It never checks the comparator, so one that breaks the Comparator contract
 * gives some order instead of an exception.
 */
public final class Sorter {
    private Sorter() {
    }

    /** Sorts a[from..to) in place. */
    public static void sort(Object[] a, int from, int to, Comparator c) {
        Object[] tmp = new Object[to - from];
        for (int width = 1; width < to - from; width *= 2) {
            for (int lo = from; lo < to - width; lo += 2 * width) {
                int mid = lo + width;
                int hi = Math.min(lo + 2 * width, to);
                int i = lo;
                int j = mid;
                int k = 0;
                while (i < mid && j < hi) {
                    tmp[k++] = c.compare(a[j], a[i]) < 0 ? a[j++] : a[i++];
                }
                while (i < mid) {
                    tmp[k++] = a[i++];
                }
                while (j < hi) {
                    tmp[k++] = a[j++];
                }
                System.arraycopy(tmp, 0, a, lo, k);
            }
        }
    }
}
