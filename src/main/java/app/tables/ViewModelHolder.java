/*
 * Mutable bag of per-view models and handlers under a fixed name; every field other than name
 * starts null until assigned.
 */
package app.tables;

final class ViewModelHolder {
   
    final String name;
    DataModel dataModel;
    ColorMap colorMap;
    GroupModel groupModel;
    NodeStyle nodeStyle;
    ValueMapper segmentHandler;
    ItemIndexer indexer;
    ViewAdapter adapter;
    InputHandler pathCalculator;
    FocusModel focus;
    StyleKit bendHandler;
    StylePainter painter;
    ViewListener listener;
    EdgeStyle edgeStyle;
    UpdateQueue queue;
    BoundsProvider bounds;
    OrderPolicy order;

    ViewModelHolder( final String name ){
        this.name = name;
    }
}
