/*
 * Holds a pair of ints along with static shared values and integer helpers: floorLog2 counts bits,
 * select maps coordinates by rotation, and releaseAll nulls the static object fields. Each method
 * rethrows RuntimeException as ErrorReporter.wrap's result, tagged with its arguments.
 */
package com.solsalor;

final class RecordNode extends Node2 {
   static AbstractSprite sprite;
   static String colorTag = "<col=ffffff>";
   static int slot = -1;
   static JingleSequence jingle;
   static int[] indices = new int[]{0, 1, 2, 3, 4, 5, 6, 14};
   static boolean enabled = true;
   static int counter = 0;
   int first;
   int second;

   RecordNode(int first, int second) {
      try {
         this.second = second;
         this.first = first;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qi.<init>(" + first + ',' + second + ')');
      }
   }

   /**
    * Narrows value by 16, 8 and 4 bits, then uses limit as the 2-bit step threshold; with limit 4
    * it returns the significant bit count, e.g. 8 → 2 with bits 2 → 1 with bits 3 → 4, and 0 → 0.
    */
   static int floorLog2(int value, int limit) {
      try {
         short bits = 0;
         if(value >> 16 != 0) {
            bits = 16;
            value >>>= 16;
         }

         if(value >= 256) {
            bits += 8;
            value >>>= 8;
         }

         if(value >= 16) {
            bits += 4;
            value >>>= 4;
         }

         if(value >= limit) {
            value >>>= 2;
            bits += 2;
         }

         if(-2 >= ~value) {
            value >>>= 1;
            ++bits;
         }

         return bits + value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qi.B(" + value + ',' + limit + ')');
      }
   }

   // Picks x, y or their mirror in a 1024-wide space depending on the rotation (0-3)
   static int select(int rotation, int x, byte guard, int y) {
      try {
         rotation &= 3;
         if(guard >= -66) {
            floorLog2(-92, 76);
         }

         // Rotation 0 gives x, 1 gives y, 2 gives 1023 - x, 3 gives 1023 - y; e.g. rotation 7
         // masks to 3, so y = 100 yields 923.
         return ~rotation == -1?x:(1 == rotation?y:(2 != rotation?-y + 1023:1023 - x));
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qi.C(" + rotation + ',' + x + ',' + guard + ',' + y + ')');
      }
   }

   static SharedState instance = new SharedState();

   public static void releaseAll(byte guard) {
      try {
         // For guard 32 to 102 the divisor is 0, so ArithmeticException is wrapped and rethrown
         // before any field is cleared; slot, enabled and counter are never reset here.
         int ignored = -59 / ((guard - 67) / 36);
         sprite = null;
         indices = null;
         colorTag = null;
         instance = null;
         jingle = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qi.A(" + guard + ')');
      }
   }
}
