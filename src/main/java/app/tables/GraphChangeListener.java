package app.tables;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class GraphChangeListener implements PropertyChangeListener
{
    private final GraphListenerSupport outer;

    GraphChangeListener( GraphListenerSupport thisParam ){
        this.outer = thisParam;
    }

    @Override
    public void propertyChange( PropertyChangeEvent evt ){
        if( ( "Graph2D".equals( evt.getPropertyName() ) ) ){
            final DiagramGraph oldGraph = ( (DiagramGraph) ( evt.getOldValue() ) );
            final DiagramGraph currentGraph = ( (DiagramGraph) ( evt.getNewValue() ) );
            // A null old value leaves nothing to detach, so that step is skipped.
            if( oldGraph != null ){
                this.outer.detach( oldGraph );
            }
            // Attach runs before refresh so the refresh sees the new graph.
            this.outer.attach( currentGraph );
            this.outer.refresh();
        }
    }
}
