package app.tables;

public interface StyleKit {}
