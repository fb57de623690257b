package app.util;

/** Maps an object to a double. */
public abstract class DoubleMapper {
    public abstract double getDouble(Object o);
}
