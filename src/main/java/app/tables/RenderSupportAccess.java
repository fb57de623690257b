package app.tables;

/** Tag type of RendererAdapter's package constructor; never instantiated. */
interface RenderSupportAccess {
}
