package app.tables;

public interface dC extends NodeStyle {}
