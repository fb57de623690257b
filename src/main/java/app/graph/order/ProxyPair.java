/*
 * Holds two GraphNode slots, first and second, each of which its setter fills once. Calling a
 * setter on an already filled slot throws a RuntimeException, and the getters return null until a
 * slot is set. Outside the class, only the constructor taking a ProxyPairOwner can build an
 * instance.
 */
package app.graph.order;

import app.graph.GraphNode;
import app.tables.BitKey;

class ProxyPair {
   private GraphNode first;
   private GraphNode second;
   private static final long KEY = BitKey.of(-8373299500137290064L, 3218479119377427509L, null).update(41889643378774L);

   private ProxyPair() {
   }

   // A proxy can only be set once.
   public void setFirst(GraphNode first) {
      long keyMix = KEY ^ 0x1427ba82d592L;
      // The check is against null, so passing null leaves the slot open and a later call can still
      // fill it.
      if(this.first == null) {
         this.first = first;
         if(!Flags.altMode) {
            return;
         }
      }

      throw new RuntimeException("Proxy already set!");
   }

   public void setSecond(GraphNode second) {
      long keyMix = KEY ^ 0xf5d0948c7e9L;
      if(this.second == null) {
         this.second = second;
         if(!Flags.altMode) {
            return;
         }
      }

      throw new RuntimeException("Proxy already set!");
   }

   public GraphNode getFirst() {
      return this.first;
   }

   public GraphNode getSecond() {
      return this.second;
   }

   /**
    * Ignores its argument and delegates to the private constructor.
    */
   ProxyPair(ProxyPairOwner access) {
      this();
   }
}
