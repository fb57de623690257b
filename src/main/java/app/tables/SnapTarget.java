package app.tables;

/** What a snap line's indicator is drawn with. */
interface SnapTarget {
}
