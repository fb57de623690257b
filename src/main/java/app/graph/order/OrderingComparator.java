/*
 * Combines Comparator and Ordering into one type and adds no methods.
 */
package app.graph.order;

import app.util.Ordering;
import java.util.Comparator;

interface OrderingComparator extends Comparator, Ordering {
}
