/*
 * Declares NodeStyle as an empty interface with no methods to implement.
 */
package app.tables;

public interface NodeStyle {}
