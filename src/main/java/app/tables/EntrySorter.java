package app.tables;

import app.util.Sorter;

/** Sorts entries by ascending rank; equal ranks keep their order. */
class EntrySorter {
    private final ValueComparator comparator = new ValueComparator(this);

    void sort(final RankedEntry[] entries) {
        Sorter.sort(entries, 0, entries.length, this.comparator);
    }
}
