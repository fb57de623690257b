package app.tables;

public interface ef extends StylePainter {}
