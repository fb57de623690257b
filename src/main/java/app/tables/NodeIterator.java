package app.tables;

import app.graph.GraphNode;
import java.util.Iterator;

final class NodeIterator implements StepTask {
  

    NodeIterator( final GraphWalker walker ){
        this.outer = walker;
        this.nodeIterator = walker.hierarchy.getChildren( GraphWalker.getRoot( walker ) );
    }

    // Adds steps for the child nodes only while no other work is pending.
    @Override
    public boolean hasNext(){
        final boolean debug = EdgeView.DEBUG;
        boolean groupPending = false;
        boolean empty;
        while( true ){
            if( this.nodeIterator.hasNext() ){
                empty = this.outer.pending.isEmpty();
                if( debug ){
                    break;
                }
                if( empty ){
                    final GraphNode node = (GraphNode) this.nodeIterator.next();
                    final NodeStep nodeStep = new NodeStep( this.outer, node );
                    // Indices are taken before each add. The group step, at the higher index, is
                    // removed first, so nodeIndex still points at the node step.
                    final int nodeIndex = this.outer.tasks.size();
                    this.outer.tasks.add( nodeStep );
                    if( this.outer.hierarchy.isGroup( node ) ){
                        final GroupStep groupStep = new GroupStep( this.outer, node );
                        final int groupIndex = this.outer.tasks.size();
                        this.outer.tasks.add( groupStep );
                        groupPending = true;
                        // A true result from hasNext means the step finished and is taken off
                        // tasks.
                        if( groupStep.hasNext() ){
                            this.outer.tasks.remove( groupIndex );
                            groupPending = false;
                        }
                    }
                    // While the group step is unfinished, the node step is not run here and stays
                    // queued.
                    if( groupPending || !nodeStep.hasNext() ){
                        continue;
                    }
                    this.outer.tasks.remove( nodeIndex );
                    if( !debug ){
                        continue;
                    }
                }
            }
            empty = this.nodeIterator.hasNext();
            break;
        }
        // Finished only when the children are exhausted and no group step is left pending.
        return !empty && !groupPending;
    }

    private final GraphWalker	outer;
    private final Iterator nodeIterator;
}
