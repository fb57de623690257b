package app.tables;

public interface ViewAdapterBinding extends ViewAdapter {}
