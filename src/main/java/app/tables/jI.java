package app.tables;

public interface jI extends BoundsProvider {}
