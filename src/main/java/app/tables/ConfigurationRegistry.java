/*
 * Keeps named edge configurations, each a ViewModelHolder filled from a map keyed by binding
 * interface classes. addConfiguration copies sixteen known bindings from the map into holder
 * fields and stores the holder under its name, and getConfiguration maps a Class back to the same
 * field. applyTo installs a stored holder on a ConfigurableEdge, initializes the holder's queue
 * for that edge and updates the edge. createDefaultMap supplies the two bindings that
 * addConfiguration insists on, and the separate default holder gets those two default handlers at
 * construction.
 */
package app.tables;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigurationRegistry {
    /**
     * Named DEFAULT but never put into configurations, so it is absent from getNames and
     * applyTo(edge, "DEFAULT") throws unless a configuration of that name has been added.
     */
    private final ViewModelHolder defaultConfiguration;
    /**
     * Maps each name to its ViewModelHolder; package-private, so code in this package can change
     * it directly, and any change shows through names.
     */
    Map configurations;
    /**
     * Read-only view over the map's keys: it follows later adds and removes, but callers cannot
     * modify the registry through it.
     */
    Set names;
    private static final long decryptKey =
        BitKey.of(2260104353553438499L, 1018621314759218790L, null).update(11514714269595L);

    private ConfigurationRegistry() {
              long deks = decryptKey;
              deks = deks ^ 0x9e6dfe4d42cL;

              defaultConfiguration = new ViewModelHolder("DEFAULT");
              defaultConfiguration.bendHandler = new DefaultBendHandler();
              defaultConfiguration.pathCalculator = new DefaultPathCalculator();
              this.configurations = new HashMap();
              // Must follow the map's creation, since the view wraps that map's keySet.
              this.names = Collections.unmodifiableSet(configurations.keySet());
          }

    /**
     * Returns a new mutable map on each call holding only the two bindings addConfiguration
     * requires, so addConfiguration(name, createDefaultMap()) succeeds and callers may add further
     * bindings first.
     */
    public Map createDefaultMap() {
        long deks = decryptKey;
        deks = deks ^ 0x38b8c792ec83L;
        Map result = new HashMap();
        result.put(BendHandler.class, new DefaultBendHandler());
        result.put(PathCalculator.class, new DefaultPathCalculator());
        return result;
    }

    /**
     * Lookups use the exact interface Class as key. A missing key leaves that field null, and a
     * value of the wrong type throws ClassCastException before anything is stored. Re-adding a
     * name replaces the holder in the map, while edges already using the old holder keep it.
     */
    public void addConfiguration(String name, Map bindings) {
        long deks = decryptKey;
        deks = deks ^ 0x1b74e39fa97L;
        ViewModelHolder holder = new ViewModelHolder(name);
        holder.nodeStyle = (NodeStyleBinding)bindings.get(NodeStyleBinding.class);
        holder.colorMap = (ColorMapBinding)bindings.get(ColorMapBinding.class);
        holder.indexer = (ItemIndexerBinding)bindings.get(ItemIndexerBinding.class);
        holder.dataModel = (DataModelBinding)bindings.get(DataModelBinding.class);
        holder.adapter = (ViewAdapterBinding)bindings.get(ViewAdapterBinding.class);
        holder.pathCalculator = (PathCalculator)bindings.get(PathCalculator.class);
        holder.focus = (FocusModelBinding)bindings.get(FocusModelBinding.class);
        holder.painter = (StylePainterBinding)bindings.get(StylePainterBinding.class);
        holder.listener = (ViewListenerBinding)bindings.get(ViewListenerBinding.class);
        holder.edgeStyle = (EdgeStyleBinding)bindings.get(EdgeStyleBinding.class);
        holder.bendHandler = (BendHandler)bindings.get(BendHandler.class);
        holder.segmentHandler = (PathSegmentHandler)bindings.get(PathSegmentHandler.class);
        holder.groupModel = (GroupModelBinding)bindings.get(GroupModelBinding.class);
        holder.queue = (UpdateQueueBinding)bindings.get(UpdateQueueBinding.class);
        holder.bounds = (BoundsProviderBinding)bindings.get(BoundsProviderBinding.class);
        holder.order = (OrderPolicyBinding)bindings.get(OrderPolicyBinding.class);
        // These checks run before the put, so a configuration lacking a PathCalculator or
        // BendHandler binding is never stored.
        if (holder.pathCalculator == null) throw new IllegalArgumentException("Need PathCalculator instance!");
        if (holder.bendHandler == null) throw new IllegalArgumentException("Need BendHandler instance!");
        configurations.put(name, holder);
    }

    /**
     * Returns null for an unknown name, an unlisted class or an unset binding alike. Classes are
     * compared with ==, so only the binding interface itself matches: BendHandler.class returns
     * the handler, while DefaultBendHandler.class returns null.
     */
    public Object getConfiguration(String name, Class binding) {
        long deks = decryptKey;
        deks = deks ^ 0x4336714573f9L;
        ViewModelHolder holder = (ViewModelHolder)configurations.get(name);
        if (holder == null) return null;
        if (binding == NodeStyleBinding.class) return holder.nodeStyle;
        if (binding == ColorMapBinding.class) return holder.colorMap;
        if (binding == ItemIndexerBinding.class) return holder.indexer;
        if (binding == DataModelBinding.class) return holder.dataModel;
        if (binding == ViewAdapterBinding.class) return holder.adapter;
        if (binding == PathCalculator.class) return holder.pathCalculator;
        if (binding == FocusModelBinding.class) return holder.focus;
        if (binding == StylePainterBinding.class) return holder.painter;
        if (binding == ViewListenerBinding.class) return holder.listener;
        if (binding == EdgeStyleBinding.class) return holder.edgeStyle;
        if (binding == BendHandler.class) return holder.bendHandler;
        if (binding == PathSegmentHandler.class) return holder.segmentHandler;
        if (binding == GroupModelBinding.class) return holder.groupModel;
        if (binding == UpdateQueueBinding.class) return holder.queue;
        if (binding == BoundsProviderBinding.class) return holder.bounds;
        if (binding == OrderPolicyBinding.class) return holder.order;
        return null;
    }

    /**
     * Returns the shared holder itself, so changes made through it reach every caller.
     */
    ViewModelHolder getDefaultConfiguration() {
        return this.defaultConfiguration;
    }

    /**
     * An unknown id throws. Applying the configuration the edge already has does nothing, so the
     * queue is not re-initialized and the edge is not updated.
     */
    public void applyTo(ConfigurableEdge edge, String configID) {
        ViewModelHolder holder = (ViewModelHolder)this.configurations.get(configID);
        if (holder == null) throw new IllegalArgumentException();
        // nothing to do when the configuration is already in use
        if (ConfigurableEdge.getConfiguration(edge) != holder) {
            ConfigurableEdge.setConfiguration(edge, holder);
            // The queue is initialized only after the edge holds the new configuration, and
            // before update runs.
            if (ConfigurableEdge.getConfiguration(edge).queue != null) ConfigurableEdge.getConfiguration(edge).queue.initialize(edge);
            edge.update();
        }
    }

    public Set getNames() {
        return this.names;
    }

    /**
     * An unknown name is ignored; edges that already hold the removed holder keep using it.
     */
    public void removeConfiguration(String name) {
        this.configurations.remove(name);
    }

    /**
     * The tag argument is not used.
     */
    ConfigurationRegistry(final Object tag) {
        // Delegates so the default holder, the map and the name view are set up exactly as in the
        // private constructor.
        this();
    }



}
