package app.tables;

/** Binding for an edge configuration's path calculator, held as its InputHandler. */
public interface PathCalculator extends InputHandler {}
