package app.tables;

public interface hR {}
