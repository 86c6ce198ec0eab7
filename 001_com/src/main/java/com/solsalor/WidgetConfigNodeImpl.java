/*
 * Keeps a widget's click settings as two ints and a boolean, and answers questions about them by
 * shifting single bits or small bit fields out of clickMask. In matchesMask, checkBit22 and
 * isInteractable, a guard other than the expected value returns true without reading the mask;
 * isSpecial returns false instead. The statics are shared by every instance, so updateFlag(true)
 * nulls flagBits for all of them.
 */
package com.solsalor;

import net.runelite.api.widgets.WidgetConfigNode;

final class WidgetConfigNodeImpl extends HashNode implements WidgetConfigNode {

   static int sentinel = -1;
   static int[] flagBits = new int[]{2, 2, 4, 2, 1, 8, 4, 1, 4, 4, 2, 1, 1, 1, 4, 1};
   static String label = "white:";
   static int counter = 0;
   static int[] colors = new int[]{16776960, 16711680, 65280, 65535, 16711935, 16777215};
   static String prefix = "white:";
   int opMask;
   int clickMask;
   boolean hasFlag;

   WidgetConfigNodeImpl(int clickMask, int opMask, boolean hasFlag) {
      try {
         this.opMask = opMask;
         this.clickMask = clickMask;
         this.hasFlag = hasFlag;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.<init>(" + clickMask + "," + opMask + ")");
      }
   }



   boolean isOptionEnabled(int bit) {
      // + binds tighter than >>, so the shift is by bit + 1. For example, isOptionEnabled(0) reads bit 1.
      return 0 != (this.clickMask >> 1 + bit & 1);
   }

   boolean matchesMask(int guard) {
      try {
         // The shift is arithmetic, so a masked value with bit 31 set gives a negative result,
         // which is still nonzero; a set bit anywhere from 29 up counts.
         return guard != 572878952 || 0 != (572878952 & this.clickMask) >> 29;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.S(" + guard + ")");
      }
   }

   int getSlot() {
      // Bits 18 to 20 as a value from 0 to 7: a clickMask of 0x1C0000 gives 7. getSubSlot reads
      // bits 17 to 19, so the two fields share two bits.
      return this.clickMask >> 18 & 7;
   }

   int getSubSlot() {
      return this.clickMask >> 17 & 7;
   }

   boolean checkEnabled(int guard) {
      try {
         if(guard != -13081) {
            counter = 71;
         }

         // ~v equals -1 only when v is 0, so this is true when bit 0 is set: clickMask 5 gives ~1
         // = -2, which is true.
         return ~(1 & this.clickMask) != -1;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.Q(" + guard + ")");
      }
   }

   boolean isSpecial(int guard) {
      try {
         return guard == -2063688673 && (this.clickMask >> 31 & 1) != 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.T(" + guard + ")");
      }
   }

   boolean checkBit22(int guard) {
      try {
         return guard != -20710 || 0 != (1 & this.clickMask >> 22);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.R(" + guard + ")");
      }
   }

   boolean hasBit20() {
      return (this.clickMask >> 20 & 1) != 0;
   }

   boolean updateFlag(boolean clearFlagBits) {
      try {
         if(clearFlagBits) {
            flagBits = null;
         }

         // True when bit 21 is set; otherwise true only when hasFlag and bit 20 are both set.
         return -1 != ~(this.clickMask >> 21 & 1) || this.hasFlag && this.hasBit20();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.E(" + clearFlagBits + ")");
      }
   }

   boolean hasBit30() {
      return -1 != ~((1738913629 & this.clickMask) >> 30);
   }

   boolean isInteractable(byte guard) {
      try {
         return guard != -9 || (455226656 & this.clickMask) >> 28 != 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "bf.O(" + guard + ")");
      }
   }


   @Override
   public int getClickMask() {
      return this.clickMask;
   }

   @Override
   public int getOpMask() {
      return this.opMask;
   }
}
