package app.tables;

import java.util.HashMap;

/** A ConfigurableNodeView that also keeps style properties of its own. */
public class ConfigurableShapeRealizer extends ConfigurableNodeView {
    private final HashMap properties = new HashMap();

    public ConfigurableShapeRealizer() {
    }

    /** A copy of the source; later changes to either never reach the other. */
    public ConfigurableShapeRealizer(ShapeRealizer source) {
        super(source);
        if (source instanceof ConfigurableShapeRealizer) {
            this.properties.putAll(((ConfigurableShapeRealizer) source).properties);
        }
    }

    public void setStyleProperty(String key, Object value) {
        properties.put(key, value);
    }
}
