package com.solsalor;

final class SceneUpdater {
   static int pendingCode;
   static Widget2 activeWidget;
   static int counter;

   public static void reset() {
      activeWidget = null;
   }

   static int gcd(int guard, int a, int b) {
      try {
         // ~x equals -x-1, so this reads b < a. After the swap a is the smaller value.
         if(~b > ~a) {
            int swap = b;
            b = a;
            a = swap;
         }

         // Euclid's loop, e.g. (12, 18): 18%12=6, 12%6=0, returns 6. A zero a returns b unchanged.
         while(a != 0) {
            int remainder = b % a;
            b = a;
            a = remainder;
         }

         return b;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "og.D(" + guard + "," + a + "," + b + ")");
      }
   }


   // Nothing calls it. The node it named Effects.spawn(type, id) is the keyed
   // ItemNode of SoundStream.getItemNode (made when missing), and its one call (play) the node's refreshExpiry,
   // as TerrainGenerator.refreshItem and RegionLoader.drawTile take their type-8 and type-2 nodes.
   static void spawnEffect(int effectId, int guard) {
      try {
         if(guard <= -65) {
            SoundStream.getItemNode(10, effectId).refreshExpiry();
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "og.C(" + effectId + "," + guard + ")");
      }
   }
}
