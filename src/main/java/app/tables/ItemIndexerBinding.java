/*
 * Extends ItemIndexer without adding members, so implementers are also ItemIndexers.
 */
package app.tables;

public interface ItemIndexerBinding extends ItemIndexer {}
