/*
 * Key for an ordered pair of glyphs. Equality and hash use both glyphs in order, so (a, b) differs
 * from (b, a), and the owner plays no part.
 */
package app.spacing.solver;

final class GlyphPair
{
    final Glyph first;
    final Glyph second;
    private final SegmentSorter owner;

    public GlyphPair(SegmentSorter owner, Glyph first, Glyph second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        GlyphPair glyphPair = (GlyphPair) o;
        return first.equals(glyphPair.first) && second.equals(glyphPair.second);
    }

    /**
     * Both glyphs must be non-null, as hashCode is called on each.
     */
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }
}
