/*
 * Declares an empty subinterface; each implementation is also a BoundsProvider.
 */
package app.tables;

public interface BoundsProviderBinding extends BoundsProvider {}
