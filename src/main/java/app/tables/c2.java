package app.tables;

public interface c2 extends ItemIndexer {}
