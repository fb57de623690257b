package app.spacing.solver;

import java.util.ArrayList;
import java.util.List;

/** Glyphs that share spacing; a member that belongs to another group brings that group in. */
class Group {
    private final List<Glyph> members = new ArrayList<>();

    List<Glyph> members() {
        return members;
    }
}
