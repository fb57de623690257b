/*
 * Orders ArcSpan values first by type() and then by a rule chosen per type that weighs the nesting
 * and position of their from and to bounds. Types 0 and 3 mirror each other, as do types 1 and 2.
 * A case that returns nothing falls through to a common ordering on from and then to.
 */
package app.graph.order;

import app.util.Comparisons;
import app.util.Ordering;
import java.util.Comparator;

class ArcOrderComparator implements Comparator, Ordering {
   private ArcOrderComparator() {
   }

   public int compare(Object o1, Object o2) {
      ArcSpan ref1 = (ArcSpan) o1;
      ArcSpan ref2 = (ArcSpan) o2;
      byte t1 = ref1.type();
      byte t2 = ref2.type();
      if(t1 != t2) {
         return Comparisons.compare(t1, t2);
      } else {
         switch(t1) {
         // Type 0 puts a span strictly inside the other first and an enclosing span last.
         // Otherwise the span that ends before the other starts comes first. For example, [3,5]
         // against [1,8] gives -1, and [1,2] against [4,6] gives -1.
         case 0:
            if(ref1.from > ref2.from && ref1.to < ref2.to) {
               return -1;
            } else if(ref1.from <= ref2.from && ref1.to >= ref2.to) {
               return 1;
            } else if(ref1.to < ref2.from) {
               return -1;
            } else if(ref1.to >= ref2.from) {
               return 1;
            }
            break;
         // Type 1 puts the span lying further left first, so [1,4] against [2,5] gives -1. With a
         // shared from the smaller to wins, with a shared to the smaller from wins, and with
         // strict nesting the inner span comes first.
         case 1:
            if(ref1.from < ref2.from && ref1.to < ref2.to) {
               return -1;
            } else if(ref1.from >= ref2.from && ref1.to >= ref2.to) {
               return 1;
            } else if(ref1.from == ref2.from) {
               return ref1.to < ref2.to?-1:1;
            } else if(ref1.to == ref2.to) {
               return ref1.from < ref2.from?-1:1;
            } else {
               return ref1.from >= ref2.from?-1:1;
            }
         // Type 2 mirrors type 1 and puts the span lying further right first, so [2,5] against
         // [1,4] gives -1. With strict nesting the outer span comes first.
         case 2:
            if(ref1.from > ref2.from && ref1.to > ref2.to) {
               return -1;
            } else if(ref1.from <= ref2.from && ref1.to <= ref2.to) {
               return 1;
            } else if(ref1.from == ref2.from) {
               return ref1.to > ref2.to?-1:1;
            } else if(ref1.to == ref2.to) {
               return ref1.from > ref2.from?-1:1;
            } else {
               return ref1.from <= ref2.from?-1:1;
            }
         // Type 3 puts a span strictly containing the other first and a span strictly inside it
         // last. Disjoint spans go right to left, so [5,6] precedes [1,2]. Overlaps without strict
         // nesting drop to the fallback below.
         case 3:
            if(ref1.from < ref2.from && ref1.to > ref2.to) {
               return -1;
            } else if(ref1.from <= ref2.from || ref1.to >= ref2.to) {
               if(ref1.to < ref2.from) {
                  return 1;
               } else if(ref2.to < ref1.from) {
                  return -1;
               }
            } else {
               return 1;
            }
         }

         // This is reached by types outside 0 to 3 and by type 3 spans that overlap without strict
         // nesting. It orders them by from, then by to.
         int res = Comparisons.compare(ref1.from, ref2.from);
         if(res == 0) {
            res = Comparisons.compare(ref1.to, ref2.to);
            if(res == 0) {
               res = -Comparisons.compare(ref1.from, ref2.from);
            }
         }

         return res;
      }
   }

   /**
    * Ignores its argument and delegates to the private constructor, which is not callable outside
    * this class.
    */
   ArcOrderComparator(ArcOrderOwner access) {
      this();
   }
}
