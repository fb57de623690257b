/*
 * Declares an empty class with no members.
 */
package app.graph.order;

class ComparatorUtil {
}
