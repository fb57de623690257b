package app.tables;

/**
 * A node view whose behaviour comes from a configuration of the one NodeRealizerConfigurations. A
 * new view holds its default configuration.
 */
public class ConfigurableNodeView extends ShapeRealizer {
    private static final NodeRealizerConfigurations CONFIGURATIONS = new NodeRealizerConfigurations(null);
    NodeConfiguration configuration = CONFIGURATIONS.getDefaultConfiguration();

    public ConfigurableNodeView() {
    }

    /** A copy of the source that also takes its configuration when it has one. */
    public ConfigurableNodeView(ShapeRealizer source) {
        super(source);
        if (source instanceof ConfigurableNodeView) {
            this.configuration = ((ConfigurableNodeView) source).configuration;
        }
    }

    public static NodeRealizerConfigurations getConfigurations() {
        return CONFIGURATIONS;
    }

    /** Drops what the view derived from its configuration; this view derives nothing. */
    public void invalidate() {
    }

    /** Repaints the view where it is shown; a view shown nowhere has nothing to repaint. */
    public void repaint() {
    }
}
