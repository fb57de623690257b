/*
 * Extends GroupModel without adding members, so implementers are also GroupModels.
 */
package app.tables;

public interface GroupModelBinding extends GroupModel {}
