/*
 * Declares EdgeStyle as an empty interface with no methods to implement.
 */
package app.tables;

public interface EdgeStyle {}
