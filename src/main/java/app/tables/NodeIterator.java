/*
 * Step task that feeds the children of the walker's root into the walker's task list, one NodeStep
 * per child plus a GroupStep for each group child. A child is taken only while the walker has no
 * pending work, and steps that finish at once are taken off the list again.
 */
package app.tables;

import app.graph.GraphNode;
import java.util.Iterator;

final class NodeIterator implements StepTask {
  

    NodeIterator( final GraphWalker walker ){
        this.walker = walker;
        this.children = walker.hierarchy.getChildren( GraphWalker.getRoot( walker ) );
    }

    // Adds steps for the child nodes only while no other work is pending.
    @Override
    public boolean tryFinish(){
        final boolean debug = EdgeView.DEBUG;
        boolean groupPending = false;
        boolean empty;
        while( true ){
            if( this.children.hasNext() ){
                empty = this.walker.pending.isEmpty();
                if( debug ){
                    break;
                }
                if( empty ){
                    final GraphNode node = (GraphNode) this.children.next();
                    final NodeStep nodeStep = new NodeStep( this.walker, node );
                    // Index taken before add; a group step goes after it and is removed first, so
                    // this index still points at the node step.
                    final int nodeIndex = this.walker.tasks.size();
                    this.walker.tasks.add( nodeStep );
                    if( this.walker.hierarchy.isGroup( node ) ){
                        final GroupStep groupStep = new GroupStep( this.walker, node );
                        final int groupIndex = this.walker.tasks.size();
                        this.walker.tasks.add( groupStep );
                        groupPending = true;
                        // A true result from tryFinish means the step finished and is taken off
                        // tasks.
                        if( groupStep.tryFinish() ){
                            this.walker.tasks.remove( groupIndex );
                            groupPending = false;
                        }
                    }
                    // Once groupPending is set, only a later group step that finishes at once
                    // clears it, so node steps of the children in between stay on tasks without
                    // being tried here.
                    if( groupPending || !nodeStep.tryFinish() ){
                        continue;
                    }
                    this.walker.tasks.remove( nodeIndex );
                    if( !debug ){
                        continue;
                    }
                }
            }
            // Children are left here only when pending work stopped the loop, which makes the
            // result false; once children run out, the result is just !groupPending.
            empty = this.children.hasNext();
            break;
        }
        return !empty && !groupPending;
    }

    private final GraphWalker	walker;
    private final Iterator children;
}
