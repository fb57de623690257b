package app.tables;

public interface eP extends OrderPolicy {}
