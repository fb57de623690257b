/*
 * Extends FocusModel without adding members, so implementers are also FocusModels.
 */
package app.tables;

public interface FocusModelBinding extends FocusModel {}
