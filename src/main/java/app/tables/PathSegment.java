package app.tables;

/** One segment of an EdgePath. */
public class PathSegment {}
