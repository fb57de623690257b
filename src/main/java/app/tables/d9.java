package app.tables;

public interface d9 extends UpdateQueue {}
