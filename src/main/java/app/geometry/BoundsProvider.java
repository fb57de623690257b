package app.geometry;

/** Anything that can report a bounding box. */
public interface BoundsProvider {
    Bounds getBounds();
}
