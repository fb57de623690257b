/*
 * Orders glyphs by ascending location coordinate, returning -1, 0 or 1 from the sign of the
 * difference.
 */
package app.spacing.solver;

import java.util.Comparator;

class CoordinateComparator implements Comparator
{
    private CoordinateComparator() {
    }

    public int compare(Object argu, Object argv) {
        Glyph a = (Glyph) argu;
        Glyph b = (Glyph) argv;
        double coordA = a.getLocation().getCoordinate();
        double coordB = b.getLocation().getCoordinate();
        if(coordA - coordB == 0.0) {
            return 0;
        }
        return coordA - coordB < 0.0 ? -1 : 1;
    }

    /**
     * The tag argument is not stored; it only selects this constructor.
     */
    CoordinateComparator(ComparatorTag markerType) {
        this();
    }
}
