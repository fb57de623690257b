package app.tables;

public interface gF extends DataModel {}
