package app.tables;

import app.graph.Vertex;

/**
 * An edge view whose behaviour comes from a configuration of the one ConfigurationRegistry. A new
 * edge holds the registry's default configuration.
 */
public class ConfigurableEdge extends EdgeView {
    private static final ConfigurationRegistry REGISTRY = new ConfigurationRegistry(null);
    private ViewModelHolder configuration = REGISTRY.getDefaultConfiguration();

    public ConfigurableEdge(DiagramGraph graph, Vertex edge) {
        super(graph, edge);
    }

    public static ConfigurationRegistry getRegistry() {
        return REGISTRY;
    }

    static ViewModelHolder getConfiguration(ConfigurableEdge edge) {
        return edge.configuration;
    }

    static void setConfiguration(ConfigurableEdge edge, ViewModelHolder configuration) {
        edge.configuration = configuration;
    }

    /** Tells the views that show the edge's graph to repaint it, through its source node. */
    public void update() {
        getGraph().update(getEdge().source());
    }
}
