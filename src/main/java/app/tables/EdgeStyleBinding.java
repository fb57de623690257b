/*
 * Extends EdgeStyle without adding members, so implementers are also EdgeStyles.
 */
package app.tables;

public interface EdgeStyleBinding extends EdgeStyle {}
