/*
 * Declares an empty subinterface; each implementation is also a DataModel.
 */
package app.tables;

public interface DataModelBinding extends DataModel {}
