/*
 * Checks that EntrySorter.sort reorders an array in place by ascending rank: entries ranked 3, 1,
 * 2 come back as 1, 2, 3.
 */
package app.tables;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class EntrySorterTest {
    @Test
    public void sortsByRank() {
        RankedEntry three = new RankedEntry(3);
        RankedEntry one = new RankedEntry(1);
        RankedEntry two = new RankedEntry(2);
        RankedEntry[] entries = {three, one, two};
        new EntrySorter().sort(entries);
        assertArrayEquals(new RankedEntry[] {one, two, three}, entries);
    }
}
