package app.tables;

import app.graph.GraphNode;
import java.util.Iterator;

/** The group nesting of a graph. The top level's parent, the root, is null. */
public interface GroupHierarchy {
    /** The nodes directly inside the group, or the top-level nodes when it is null. */
    Iterator getChildren(GraphNode group);

    boolean isGroup(GraphNode node);

    /** The group directly holding the node, or null at the top level. */
    GraphNode getParent(GraphNode node);
}
