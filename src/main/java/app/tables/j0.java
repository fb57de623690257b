package app.tables;

public interface j0 extends ViewListener {}
