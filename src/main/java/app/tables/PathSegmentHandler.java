/*
 * Callback taking one PathSegment of an EdgePath, plus a GeneralPath and the current bounds.
 */
package app.tables;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public interface PathSegmentHandler extends ValueMapper {
    void handleSegment(EdgePath path, PathSegment segment, GeneralPath gp, Rectangle2D currentBounds);
}
