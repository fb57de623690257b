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

    /**
     * Brings the edge up to date after its configuration changed. This view keeps no path or
     * bounds derived from the configuration, so there is nothing to recompute here.
     */
    public void update() {
    }
}
