package app.tables;

public interface b7 {}
