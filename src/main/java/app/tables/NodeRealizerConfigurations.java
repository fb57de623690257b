/*
 * Registry of named node configurations, each a bundle of seventeen implementation slots keyed by
 * Class. Callers fill a map from newConfigurationMap, register it under a name, then point a
 * ConfigurableNodeView at it with setConfiguration, which runs the configuration's initializer and
 * invalidates and repaints the view. getConfiguration reads one slot back by name and class.
 */
package app.tables;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NodeRealizerConfigurations {
   
    /**
     * Name to NodeConfiguration; register overwrites an entry with the same name.
     */
    Map configurations;
    /**
     * Unmodifiable view of the map's keys, so it reflects later register and remove calls.
     */
    Set configurationNames;
    /**
     * Kept outside the map, so findConfiguration("DEFAULT") finds only a configuration registered
     * under that name.
     */
    private final NodeConfiguration defaultConfiguration;

    private NodeRealizerConfigurations() {
        defaultConfiguration = new NodeConfiguration("DEFAULT");
        configurations = new HashMap();
        configurationNames = Collections.unmodifiableSet(configurations.keySet());
    }

    public Map newConfigurationMap() {
        return new HashMap();
    }

    /**
     * The map's values are copied into a new NodeConfiguration; views already holding an older
     * configuration of this name keep that one.
     */
    public void register(final String name, final Map implementations) {
        final NodeConfiguration configuration = createConfiguration(name, implementations);
        configurations.put(name, configuration);
    }

    /**
     * Returns null for an unknown name, for a class that is not one of the seventeen slot types,
     * or for a slot the registered map left empty. Classes are matched by identity, so a subtype
     * of a slot type gets null.
     */
    public Object getConfiguration(final String name, final Class type) {
        final NodeConfiguration configuration = (NodeConfiguration)configurations.get(name);
        if (configuration == null) {
            return null;
        }
        if (type == Painter.class) {
            return configuration.painter;
        }
        if (type == gY.class) {
            return configuration.gYImpl;
        }
        if (type == lL.class) {
            return configuration.lLImpl;
        }
        if (type == ItemPainter.class) {
            return configuration.itemPainter;
        }
        if (type == ContainsTest.class) {
            return configuration.containsTest;
        }
        if (type == IntersectionTest.class) {
            return configuration.intersectionTest;
        }
        if (type == b_.class) {
            return configuration.b_Impl;
        }
        if (type == fI.class) {
            return configuration.fIImpl;
        }
        if (type == iR.class) {
            return configuration.iRImpl;
        }
        if (type == kg.class) {
            return configuration.kgImpl;
        }
        if (type == kQ.class) {
            return configuration.kQImpl;
        }
        if (type == a.k.b.T.class) {
            return configuration.bTImpl;
        }
        if (type == jR.class) {
            return configuration.jRImpl;
        }
        if (type == NodeInitializer.class) {
            return configuration.initializer;
        }
        if (type == cs.class) {
            return configuration.csImpl;
        }
        if (type == ii.class) {
            return configuration.iiImpl;
        }
        if (type == m.class) {
            return configuration.mImpl;
        }

        return null;
    }

    NodeConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * Unlike getConfiguration, an unknown name is an error: throws IllegalArgumentException with
     * the name in the message.
     */
    NodeConfiguration findConfiguration(final String name) {
        final NodeConfiguration configuration = (NodeConfiguration)configurations.get(name);
        if (configuration == null) {
            throw new IllegalArgumentException(new StringBuffer().append("Given configuration for GenericNodeRealizer does not exist: \"").append(name).append("\"").toString());
        }
        return configuration;
    }

    public void setConfiguration(final ConfigurableNodeView view, final String name) {
        final NodeConfiguration configuration = findConfiguration(name);
        // Identity check: setting the configuration a view already holds does not rerun the
        // initializer or repaint.
        if (view.configuration != configuration) {
            view.configuration = configuration;
            applyConfiguration(view);
        }
    }

    public Set getConfigurationNames() {
        return configurationNames;
    }

    /**
     * Views already using the removed configuration keep it; only later lookups by this name fail.
     */
    public void removeConfiguration(final String name) {
        configurations.remove(name);
    }

    /**
     * The initializer, if one is set, runs before invalidate and repaint.
     */
    static void applyConfiguration(final ConfigurableNodeView view) {
        final NodeInitializer initializer = view.configuration.initializer;
        if (initializer != null) {
            initializer.initialize(view);
        }
        view.invalidate();
        view.repaint();
    }

    /**
     * Gives the view a configuration built from the map without registering it, so no name lookup
     * finds it.
     */
    static void applyConfiguration(final ConfigurableNodeView view, final String name, final Map implementations) {
        view.configuration = createConfiguration(name, implementations);
        applyConfiguration(view);
    }

    /**
     * Each slot takes the value under its own Class key; a missing key leaves null, and a value of
     * another type throws ClassCastException here.
     */
    private static NodeConfiguration createConfiguration(final String name, final Map implementations) {
        final NodeConfiguration configuration = new NodeConfiguration(name);
        configuration.painter = (Painter)implementations.get(Painter.class);
        configuration.gYImpl = (gY)implementations.get(gY.class);
        configuration.lLImpl = (lL)implementations.get(lL.class);
        configuration.itemPainter = (ItemPainter)implementations.get(ItemPainter.class);
        configuration.containsTest = (ContainsTest)implementations.get(ContainsTest.class);
        configuration.intersectionTest = (IntersectionTest)implementations.get(IntersectionTest.class);
        configuration.b_Impl = (b_)implementations.get(b_.class);
        configuration.fIImpl = (fI)implementations.get(fI.class);
        configuration.iRImpl = (iR)implementations.get(iR.class);
        configuration.kgImpl = (kg)implementations.get(kg.class);
        configuration.kQImpl = (kQ)implementations.get(kQ.class);
        configuration.bTImpl = (a.k.b.T)implementations.get(a.k.b.T.class);
        configuration.jRImpl = (jR)implementations.get(jR.class);
        configuration.initializer = (NodeInitializer)implementations.get(NodeInitializer.class);
        configuration.csImpl = (cs)implementations.get(cs.class);
        configuration.iiImpl = (ii)implementations.get(ii.class);
        configuration.mImpl = (m)implementations.get(m.class);
        return configuration;
    }

    NodeRealizerConfigurations(final ConfigurationsAccess access) {
        this();
    }
}
