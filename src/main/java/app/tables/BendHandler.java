package app.tables;

/** Binding for an edge configuration's bend handler, held as its StyleKit. */
public interface BendHandler extends StyleKit {}
