package app.layout;

/** The data-provider keys under which each edge's source and target PortConstraint are kept. */
public final class PortKeys {
    public static final Object SOURCE = "PortKeys.SOURCE";
    public static final Object TARGET = "PortKeys.TARGET";

    private PortKeys() {
    }
}
