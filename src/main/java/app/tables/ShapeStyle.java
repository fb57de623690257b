package app.tables;

/** The outline style of a ShapeRealizer. */
public class ShapeStyle {}
