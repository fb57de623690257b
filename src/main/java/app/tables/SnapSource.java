package app.tables;

/** Tells where a snap comes from. */
interface SnapSource {
}
