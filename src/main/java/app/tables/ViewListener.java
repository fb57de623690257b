package app.tables;

public interface ViewListener {}
