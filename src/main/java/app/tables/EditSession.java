/*
 * Hides a node view for the length of a temporary change, then restores its earlier visibility and
 * has the node's graph update it.
 */
package app.tables;

final class EditSession implements TemporaryChange {
    private final NodeView target;
    private final DiagramGraph graph;
    private boolean savedVisible;

    EditSession( final NodeView node ){
        this.target = node;
        this.graph = node.getGraph();
    }

    @Override
    public void apply(){
        // Must run before revert; otherwise revert restores the field's default of false.
        this.savedVisible = this.target.isVisible();
        this.target.setVisible( false );
    }

    @Override
    public void revert(){
        this.target.setVisible( this.savedVisible );
        this.graph.update( target.getNode() );
    }
}
