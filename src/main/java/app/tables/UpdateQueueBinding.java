package app.tables;

public interface UpdateQueueBinding extends UpdateQueue {}
