package app.tables;

public interface kw extends EdgeStyle {}
