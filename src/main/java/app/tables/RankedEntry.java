package app.tables;

/** An entry that EntrySorter orders by its rank. */
class RankedEntry {
    final int rank;

    RankedEntry(final int rank) {
        this.rank = rank;
    }
}
