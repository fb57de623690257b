package app.spacing;

/** A track that segments can be placed on. */
public class Track {
}
