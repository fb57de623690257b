/*
 * Moves graph listeners along on a "Graph2D" property change: it detaches from the old graph,
 * attaches to the new one and then refreshes.
 */
package app.tables;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class GraphChangeListener implements PropertyChangeListener
{
    private final GraphListenerSupport support;

    GraphChangeListener( GraphListenerSupport support ){
        this.support = support;
    }

    @Override
    public void propertyChange( PropertyChangeEvent evt ){
        if( ( "Graph2D".equals( evt.getPropertyName() ) ) ){
            final DiagramGraph oldGraph = ( (DiagramGraph) ( evt.getOldValue() ) );
            final DiagramGraph newGraph = ( (DiagramGraph) ( evt.getNewValue() ) );
            // A null old value skips detach; the new graph is attached regardless.
            if( oldGraph != null ){
                this.support.detach( oldGraph );
            }
            this.support.attach( newGraph );
            this.support.refresh();
        }
    }
}
