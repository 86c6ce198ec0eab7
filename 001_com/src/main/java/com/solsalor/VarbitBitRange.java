/*
 * Loads and caches bit-range definitions, each an index with a least and a most significant bit,
 * and exposes them through VarbitComposition. getVarbit checks the shared frame cache first;
 * otherwise it reads file id from group 14 of the configs archive, decodes it and caches the
 * result. The class also holds a few static client values and a key-character helper.
 */
package com.solsalor;

import java.awt.event.KeyEvent;

import net.runelite.api.VarbitComposition;

final class VarbitBitRange implements VarbitComposition {

   static int sentinel;
   static String errorMessage;
   static int state;
   /**
    * These fields stay 0 until opcode 1 is decoded, so an undecoded entry reports index 0 with
    * bits 0 to 0.
    */
   int mostSignificantBit;
   int index;
   static int counter;
   int leastSignificantBit;

   static {
      sentinel = -1;
      errorMessage = "Clientscript error - check log for details";
      counter = 0;
   }

   VarbitBitRange() {
   }

   static int translateKeyChar(boolean enabled, KeyEvent event) {
      try {
         int keyChar = event.getKeyChar();
         if(!enabled) {
            return -90;
         } else if(8364 == keyChar) {
            // the euro sign maps to 128
            return 128;
         } else {
            // ~keyChar < -1 holds only when keyChar > 0, so the kept range is 1 to 255: 'A' (65)
            // passes through, while 0 or 300 become -1.
            boolean inRange = ~keyChar < -1 && 256 > keyChar;
            if(!inRange) {
               keyChar = -1;
            }

            return keyChar;
         }
      } catch (RuntimeException e) {
         // Each wrapper records a method tag and its arguments, showing object arguments only as
         // {...} or null.
         throw ErrorReporter.wrap(e, "kk.C(" + enabled + "," + (event != null?"{...}":"null") + ")");
      }
   }

   public static void clearStatics(boolean flag) {
      try {
         errorMessage = null;
         if(!flag) {
            // errorMessage is cleared either way; state changes only when flag is false.
            state = 8;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "kk.D(" + flag + ")");
      }
   }

   static VarbitBitRange getVarbit(int id) {
      VarbitBitRange cached = (VarbitBitRange)ClientScriptEvent.frameCache.get(id);
      if(cached != null) {
         return cached;
      } else {
         byte[] data = Archive.configs != null?Archive.configs.getFile(14, id):null;
         VarbitBitRange varbit = new VarbitBitRange();
         // With no configs archive or no file, the all-zero entry is still cached, so later calls
         // for this id return it without another load.
         if(data != null) {
            varbit.decode(new Buffer(data), -111);
         }

         ClientScriptEvent.frameCache.put(varbit, id);
         return varbit;
      }
   }

   void decode(Buffer buffer, int unused) {
      try {
         // opcodes until a terminating 0
         while(true) {
            int opcode = buffer.readUnsignedByte();
            if(opcode == 0) {
               return;
            }

            decodeOpcode(buffer, 1, opcode);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "kk.G(" + (buffer != null?"{...}":"null") + "," + unused + ")");
      }
   }

   private void decodeOpcode(Buffer buffer, int expectedOpcode, int opcode) {
      try {
         // Only opcode 1 carries data: a two-byte index, then one byte each for the low and high
         // bit.
         if(expectedOpcode == opcode) {
            index = buffer.readUnsignedShort();
            leastSignificantBit = buffer.readUnsignedByte();
            mostSignificantBit = buffer.readUnsignedByte();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "kk.B(" + (buffer != null?"{...}":"null") + "," + expectedOpcode + "," + opcode + ")");
      }
   }

   @Override
   public int getIndex() {
      return index;
   }

   @Override
   public int getLeastSignificantBit() {
      return leastSignificantBit;
   }

   @Override
   public int getMostSignificantBit() {
      return mostSignificantBit;
   }

   // Nothing calls it. The node it named Cache.getNode(type, id) is the keyed
   // ItemNode of SoundStream.getItemNode (the same type and id, made when missing), whose heightHint
   // LoginHelper.setHeightHint sets the same way for type 5.
   static void setNodeHeightHint(int heightHint, int id) {
      ItemNode node = SoundStream.getItemNode(6, id);
      // The node is marked for removal before the hint is stored on it.
      node.markForRemoval();
      node.heightHint = heightHint;
   }
}
