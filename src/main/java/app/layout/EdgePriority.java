package app.layout;

/** The priority pair of one edge end; callers set it by writing the fields. */
public class EdgePriority {
    public double primary;
    public double secondary;
}
