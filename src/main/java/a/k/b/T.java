/*
 * Declares T, an interface with no members.
 */
package a.k.b;

public interface T {}
