package app.tables;

public interface gm extends GroupModel {}
