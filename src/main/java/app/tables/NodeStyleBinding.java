/*
 * Extends NodeStyle without adding members, so implementers are also NodeStyles.
 */
package app.tables;

public interface NodeStyleBinding extends NodeStyle {}
