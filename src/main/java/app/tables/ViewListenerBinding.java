package app.tables;

public interface ViewListenerBinding extends ViewListener {}
