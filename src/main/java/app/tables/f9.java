package app.tables;

public interface f9 extends ViewAdapter {}
