/*
 * Declares no methods; NodeConfiguration holds one in its intersectionTest field.
 */
package app.tables;

public interface IntersectionTest {}
