package app.tables;

/** The path calculator of the default edge configuration. */
public class DefaultPathCalculator implements PathCalculator {}
