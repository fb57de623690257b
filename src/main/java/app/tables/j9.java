package app.tables;

public interface j9 {}
