/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.tables;

public interface ContainsTest {}
