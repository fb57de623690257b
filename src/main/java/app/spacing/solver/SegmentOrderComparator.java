/*
 * Sorts glyphs by descending position looked up in the supplied map. Each compared glyph needs an
 * Integer entry, or unboxing fails.
 */
package app.spacing.solver;

import java.util.Comparator;
import java.util.Map;

class SegmentOrderComparator implements Comparator
{
    private final Map segmentToPosition;
    private final SegmentSorter owner;

    SegmentOrderComparator(SegmentSorter owner, Map segmentToPosition) {
        this.owner = owner;
        this.segmentToPosition = segmentToPosition;
    }

    public int compare(Object firstObj, Object secondObj) {
        Glyph glyphA = (Glyph) firstObj;
        Glyph glyphB = (Glyph) secondObj;

        int posA = (Integer) segmentToPosition.get(glyphA);
        int posB = (Integer) segmentToPosition.get(glyphB);

        // E.g. positions 2 and 5 give 3, which puts the glyph at position 5 first.
        return posB - posA;
    }
}
