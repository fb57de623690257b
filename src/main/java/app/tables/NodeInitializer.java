package app.tables;

/** Binding for a node configuration's initializer. */
public interface NodeInitializer {
    /** Runs when a view takes the configuration, before it is invalidated and repainted. */
    void initialize(ConfigurableNodeView view);
}
