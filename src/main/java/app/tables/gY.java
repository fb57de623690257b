/*
 * Declares gY as a public interface with no members, so implementing it adds no methods.
 */
package app.tables;

public interface gY {}
