/*
 * Checks the edge configuration registry. Every configuration needs a PathCalculator and a
 * BendHandler binding, and names are added and removed through a live name set. Lookups fall back
 * to the default bindings, and applying a configuration initializes an edge once and updates it
 * after that. The registry comes from a static accessor, so the test removes its own configuration
 * at the end.
 */
package app.tables;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class ConfigurationRegistryTest {
    @Test
    public void registersAndAppliesEdgeConfigurations() {
        ConfigurationRegistry registry = ConfigurableEdge.getRegistry();
        Map defaults = registry.createDefaultMap();
        assertTrue(defaults.get(BendHandler.class) instanceof DefaultBendHandler);
        assertTrue(defaults.get(PathCalculator.class) instanceof DefaultPathCalculator);
        for (Class required : new Class[] {PathCalculator.class, BendHandler.class}) {
            // Each pass drops one required class from a fresh default map, and adding that map
            // must fail.
            Map lacking = registry.createDefaultMap();
            lacking.remove(required);
            try {
                registry.addConfiguration("lacking", lacking);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        // The set is read only once, here, yet it later shows both the added and the removed name,
        // so it tracks the registry.
        Set names = registry.getNames();
        assertFalse(names.contains("lacking"));

        List<String> log = new ArrayList<>();
        UpdateQueueBinding queue = edge -> log.add("initialize " + ConfigurableEdge.getConfiguration(edge).name);
        Map bindings = registry.createDefaultMap();
        bindings.put(UpdateQueueBinding.class, queue);
        registry.addConfiguration("queued", bindings);
        assertTrue(names.contains("queued"));
        assertSame(queue, registry.getConfiguration("queued", UpdateQueueBinding.class));
        assertSame(bindings.get(BendHandler.class), registry.getConfiguration("queued", BendHandler.class));
        // Classes the map never bound return null, including UpdateQueue, which is a different
        // class from UpdateQueueBinding.
        assertNull(registry.getConfiguration("queued", ColorMapBinding.class));
        assertNull(registry.getConfiguration("queued", UpdateQueue.class));

        DiagramGraph graph = new DiagramGraph();
        ConfigurableEdge edge = new ConfigurableEdge(graph, graph.createEdge(graph.createNode(), graph.createNode())) {
            public void update() {
                log.add("update");
            }
        };
        // The configuration is applied twice: the first call runs the queue binding's initialize
        // entry and the second only calls update, as the log shows.
        registry.applyTo(edge, "queued");
        registry.applyTo(edge, "queued");
        assertEquals(Arrays.asList("initialize queued", "update"), log);
        try {
            registry.applyTo(edge, "unknown");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        registry.removeConfiguration("queued");
        assertFalse(names.contains("queued"));
    }
}
