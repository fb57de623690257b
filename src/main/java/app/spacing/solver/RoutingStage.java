/*
 * One step of a search pipeline: process receives the current node, the search state, the path
 * finder and an input list, and reports to a result collector.
 */
package app.spacing.solver;

import java.util.List;

public interface RoutingStage
{
    void process(SearchNode current, SearchState state, PathFinder pathfinder, List input, ResultCollector output);
}
