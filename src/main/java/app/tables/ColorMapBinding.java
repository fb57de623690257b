/*
 * Declares an empty subinterface; each implementation is also a ColorMap.
 */
package app.tables;

public interface ColorMapBinding extends ColorMap {}
