package app.tables;

/** The state a RenderSupport paints with; it carries nothing of its own. */
class RenderState {
}
