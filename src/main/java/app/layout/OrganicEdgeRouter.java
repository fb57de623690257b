/*
 * Builds and runs an organic edge-routing layout from user options. createLayoutOptions registers
 * the settings, taking defaults from a fresh router. doLayout reads them back through applyOptions
 * and assembles a sequential pipeline: an optional node-moving preparation, then the router,
 * wrapped in an edge selection stage when bends are used. It launches that pipeline buffered. With
 * selection-only on, prepareSelection swaps in selection-based data providers first, and
 * restoreSelection puts the backed-up ones back afterwards.
 */
package app.layout;

import app.algorithms.CompositeStage;
import app.algorithms.EdgeSelectionStage;
import app.algorithms.SequentialLayout;
import app.algorithms.buffer.BufferedLayout;
import app.algorithms.overlap.OverlapRemovalStage;
import app.algorithms.routing.OrganicRoutingAlgorithm;
import app.graph.DataProvider;
import app.options.OptionGroup;
import app.options.OptionHandler;
import app.tables.SelectionProviders;
import app.tables.DiagramGraph;

/**
 * Layout module that routes edges organically, configured through an option handler.
 */
public class OrganicEdgeRouter extends AbstractLayouter{
  protected static final String algorithmId = "ORGANIC_EDGE_ROUTER";

  protected static final String layoutOptionsKey     = "LAYOUT_OPTIONS";
  protected static final String selectionOnlyKey     = "SELECTION_ONLY";
  protected static final String minNodeDistanceKey   = "MINIMAL_NODE_DISTANCE";
  protected static final String useBendsKey          = "USE_BENDS";
  protected static final String routeOnlyNecessaryKey = "ROUTE_ONLY_NECESSARY";
  protected static final String allowMovingNodesKey   = "ALLOW_MOVING_NODES";

  public OrganicEdgeRouter()
  {
    super(algorithmId);
  }

  protected OptionHandler createLayoutOptions()
  {
    OptionHandler options = new OptionHandler(getViewGraph());
    OrganicRoutingAlgorithm router = new OrganicRoutingAlgorithm();
    OptionGroup optionGroup = new OptionGroup();

    optionGroup.setAttribute("OptionGroup.title", layoutOptionsKey);
    optionGroup.addItem(options.addBool(selectionOnlyKey, false));
    // The router's default minimal distance is truncated to int, and the user may choose between
    // 10 and 300.
    optionGroup.addItem(options.addInt(minNodeDistanceKey, (int)router.getMinimalDistance(), 10, 300));
    optionGroup.addItem(options.addBool(useBendsKey, router.isUsingBends()));
    // Inverted on purpose: "route only necessary" checked means routingAll false, and applyOptions
    // inverts it back.
    optionGroup.addItem(options.addBool(routeOnlyNecessaryKey, !router.isRoutingAll()));
    optionGroup.addItem(options.addBool(allowMovingNodesKey, false));

    return options;
  }

  protected void doLayout()
  {
    OrganicRoutingAlgorithm router = new OrganicRoutingAlgorithm();
    OptionHandler options = getOptionHandler();
    // Must happen before the pipeline is built, because the isUsingBends check below reads the
    // value just applied from the options.
    applyOptions(router, options);

    SequentialLayout sequence = new SequentialLayout();
    if (options.getBool(allowMovingNodesKey)) {
      // The router's preparation stage and overlap removal go into one composite stage, which runs
      // ahead of any routing.
      CompositeStage preparation = new CompositeStage();
      preparation.appendStage(router.createPreparationStage());
      preparation.appendStage(new OverlapRemovalStage(0.0));
      sequence.appendLayout(preparation);
    }

    if (router.isUsingBends()) {
      EdgeSelectionStage selectionStage = new EdgeSelectionStage();
      selectionStage.setSelectionKey(OrganicRoutingAlgorithm.SELECTION_KEY);
      selectionStage.setSelectionOnly(options.getBool(selectionOnlyKey));
      // With bends enabled, the router runs inside the selection stage, keyed to the router's own
      // selection key.
      selectionStage.setCoreLayout(router);
      sequence.appendLayout(selectionStage);

      if (LayoutFlags.repeatRouting) {
        // When the flag is set, the same router instance is appended again and runs a second time
        // after the selection stage.
        sequence.appendLayout(router);
      }
    } else {
      sequence.appendLayout(router);
    }

    DiagramGraph graph = getViewGraph();
    prepareSelection(graph, options);
    try {
      launchLayout(new BufferedLayout(sequence));
    } finally {
      // Runs in finally, so the original providers come back even if the layout throws.
      restoreSelection(graph, options);
    }
  }

  protected void prepareSelection(DiagramGraph graph, OptionHandler options)
  {
    // Restrict both stages to the current selection, keeping the previous providers for later restoration
    if (options.getBool(selectionOnlyKey)) {
      DataProvider originalSelection = SelectionProviders.fromSelection(graph);
      backupDataProvider(graph, EdgeSelectionStage.SELECTION_KEY);
      // The same selection-based provider is installed under both keys, each after its previous
      // provider is backed up.
      graph.addDataProvider(EdgeSelectionStage.SELECTION_KEY, originalSelection);
      backupDataProvider(graph, OrganicRoutingAlgorithm.SELECTION_KEY);
      graph.addDataProvider(OrganicRoutingAlgorithm.SELECTION_KEY, originalSelection);
    }
  }

  protected void restoreSelection(DiagramGraph graph, OptionHandler options) {
    if (options.getBool(selectionOnlyKey)) {
      // Restores in reverse order of the backups.
      restoreDataProvider(graph, OrganicRoutingAlgorithm.SELECTION_KEY);
      restoreDataProvider(graph, EdgeSelectionStage.SELECTION_KEY);
    }
  }

  protected void applyOptions(OrganicRoutingAlgorithm router, OptionHandler options)
  {
    router.setMinimalDistance(options.getInt(minNodeDistanceKey));
    router.setUsingBends(options.getBool(useBendsKey));
    router.setRoutingAll(!options.getBool(routeOnlyNecessaryKey));
  }
}
