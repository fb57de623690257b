package app.spacing.solver;

import java.util.List;

/** The glyphs of one line in their current order, which the solver may change in place. */
class Line {
    private final List<Glyph> glyphs;
    private final boolean relaxed;

    Line(List<Glyph> glyphs, boolean relaxed) {
        this.glyphs = glyphs;
        this.relaxed = relaxed;
    }

    boolean isRelaxed() {
        return relaxed;
    }

    List<Glyph> getGlyphs() {
        return glyphs;
    }

    int size() {
        return glyphs.size();
    }

    Glyph glyphAt(int i) {
        return glyphs.get(i);
    }

    void setPosition(Glyph glyph, double position) {
        glyph.getLocation().coordinate = position;
    }

    double positionOf(Glyph glyph) {
        return glyph.getLocation().getCoordinate();
    }
}
