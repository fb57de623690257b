package app.tables;

public interface ValueMapper {}
