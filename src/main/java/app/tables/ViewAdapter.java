package app.tables;

public interface ViewAdapter {}
