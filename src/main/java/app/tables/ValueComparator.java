/*
 * Orders RankedEntry objects only by their rank field through Comparisons.compare; the casts throw
 * ClassCastException for any other object type.
 */
package app.tables;

import app.util.Comparisons;
import java.util.Comparator;

class ValueComparator implements Comparator
{
    private final EntrySorter sorter;

    ValueComparator( EntrySorter sorter ){
        this.sorter = sorter;
    }

    public int compare( Object o1, Object o2 ){
        RankedEntry entry1 = (RankedEntry) o1;
        RankedEntry entry2 = (RankedEntry) o2;
        return Comparisons.compare( entry1.rank, entry2.rank );
    }
}
