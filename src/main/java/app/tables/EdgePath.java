package app.tables;

/** The path of an edge, a sequence of PathSegments. */
public class EdgePath {}
