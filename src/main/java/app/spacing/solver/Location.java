package app.spacing.solver;

/** Where a glyph sits along its line. */
class Location {
    double coordinate;

    double getCoordinate() {
        return coordinate;
    }
}
