/*
 * Runs a node configuration through the registry returned by ConfigurableNodeView. The test
 * registers a name with a map of bindings, looks bindings up, applies the name to a view, then
 * removes it.
 */
package app.tables;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class NodeRealizerConfigurationsTest {
    @Test
    public void registersAndAppliesNodeConfigurations() {
        NodeRealizerConfigurations configurations = ConfigurableNodeView.getConfigurations();
        List<String> log = new ArrayList<>();
        Painter painter = new Painter() {};
        Map map = configurations.newConfigurationMap();
        map.put(Painter.class, painter);
        map.put(NodeInitializer.class, (NodeInitializer) view -> log.add("initialize"));
        configurations.register("node", map);
        // Removing the painter from the map after registering leaves the registered configuration
        // unchanged.
        map.remove(Painter.class);
        assertSame(painter, configurations.getConfiguration("node", Painter.class));
        // A type with no binding in the configuration gives null.
        assertNull(configurations.getConfiguration("node", ContainsTest.class));
        assertTrue(configurations.getConfigurationNames().contains("node"));

        ConfigurableNodeView view = new ConfigurableNodeView() {
            public void invalidate() {
                log.add("invalidate");
            }

            public void repaint() {
                log.add("repaint");
            }
        };
        configurations.setConfiguration(view, "node");
        // Applying the same name twice runs the initializer, invalidate and repaint only once in
        // total, so the second call has no visible effect.
        configurations.setConfiguration(view, "node");
        assertEquals(Arrays.asList("initialize", "invalidate", "repaint"), log);
        try {
            configurations.setConfiguration(view, "unknown");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        configurations.removeConfiguration("node");
        assertFalse(configurations.getConfigurationNames().contains("node"));
        assertNull(configurations.getConfiguration("node", Painter.class));
    }
}
