package app.tables;

public interface iT extends ColorMap {}
