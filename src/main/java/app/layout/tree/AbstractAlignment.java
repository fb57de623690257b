package app.layout.tree;

import java.awt.geom.Rectangle2D;
import java.util.List;

/** Places a parent relative to its laid-out children by setting the PathBuilder's offset. */
abstract class AbstractAlignment {
    protected abstract void layoutChildren(PathBuilder builder, List children, Rectangle2D pathExtent, double nodeSpacing);
}
