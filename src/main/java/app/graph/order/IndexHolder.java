/*
 * Declares a getter and setter pair for an int index.
 */
package app.graph.order;

public interface IndexHolder {
   int getIndex();

   void setIndex(int index);
}
