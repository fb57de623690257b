package app.tables;

public interface eD extends FocusModel {}
