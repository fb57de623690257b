package app.tables;

public interface StylePainterBinding extends StylePainter {}
