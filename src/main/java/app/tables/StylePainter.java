package app.tables;

public interface StylePainter {}
