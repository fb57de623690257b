/*
 * Declares one check: whether the given Port contains the point x, y.
 */
package app.tables;

public interface PortContainsTest {
    boolean contains(Port port, double x, double y);
}
