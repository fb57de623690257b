/*
 * Declares no methods; NodeConfiguration holds one in its painter field.
 */
package app.tables;

public interface Painter {}
