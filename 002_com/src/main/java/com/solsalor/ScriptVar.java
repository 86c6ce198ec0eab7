/*
 * Holds a script variable definition decoded from a buffer of opcodes, along with static helpers
 * for characters, draw targets and shared state. decode reads unsigned-byte opcodes until a zero
 * and passes each one to decodeOpcode. decodeOpcode fills in the type byte and its character form,
 * a default int, or a default string. toChar maps a byte to a character, using the extended table
 * for values 128 to 159. buildDrawTarget turns palette indices, plus alpha when present, into
 * pixels for a draw target, and reset clears the static calendar and cached string.
 */
package com.solsalor;

import java.util.Calendar;

final class ScriptVar extends Node2 {
   int defaultInt;
   String defaultString;
   /**
    * Type code read under opcode 1; isString and checkType both test it against 115.
    */
   private int type;
   private char charValue;
   static Calendar calendar;
   static int counter = 0;
   static String cachedString = null;
   static int pendingA = 0;
   static int pendingB = 0;
   static int pendingCode;
   // Characters for byte values 128 to 159
   public static final char[] extendedChars = Buffer.extendedChars;

   // Builds a draw target from the palette-indexed pixels, with an alpha channel when one is present
   static DrawTarget buildDrawTarget(int guard, int spare) {
      try {
         int size = SpriteWidths.widths[0] * GroundItem.levelHeights[0];
         byte[] indices = SpritePixels.indices[0];
         if (guard != 115) {
            pendingCode = 112;
         }

         DrawTarget target;
         if (SpriteAlpha.flags[0]) {
            byte[] alphas = SpriteAlphaData.values[0];
            int[] pixels = new int[size];

            for (int index = 0; index < size; index++) {
               // The alpha byte is shifted left 24 and masked with 0xFF000000, then combined
               // through BitUtil.or with the palette colour. Each index is masked with 255, so a
               // byte such as -1 selects entry 255 rather than a negative index.
               pixels[index] = BitUtil.or(
                  BitAnd.and(alphas[index] << 24, -16777216),
                  SpritePalette.colors[BitAnd.and(255, indices[index])]
               );
            }

            target = new GpuDrawTarget(Settings.renderContext, SpriteCanvas.width, SpriteCanvasHeights.heights[0], Buffer.offsets[0], GroundItem.levelHeights[0], SpriteWidths.widths[0], pixels
            );
         } else {
            int[] pixels = new int[size];

            for (int index = 0; index < size; index++) {
               pixels[index] = SpritePalette.colors[BitAnd.and(indices[index], 255)];
            }

            target = new DrawTarget(Settings.renderContext, SpriteCanvas.width, SpriteCanvasHeights.heights[0], Buffer.offsets[0], GroundItem.levelHeights[0], SpriteWidths.widths[0], pixels
            );
            // Only this non-alpha branch calls prepareGpu, and only when GPU mode is on.
            if (Client.isGpuMode && target != null) {
               target.prepareGpu();
            }
         }

         Client.resetRaster();
         return (DrawTarget)target;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, guard + ")");
      }
   }

   public static char toChar(byte value) {
      int code = value & 255;
      // Zero becomes '?' rather than the null character.
      if (code == 0) {
         return '?';
      } else {
         // Codes 128 to 159 are looked up at code minus 128, so 130 reads entry 2; a zero entry
         // also becomes '?'. All other codes are cast straight to a char.
         if (code >= 128 && code < 160) {
            char mapped = extendedChars[code - 128];
            if (mapped == 0) {
               mapped = '?';
            }

            code = mapped;
         }

         return (char)code;
      }
   }

   static void resetCache(byte guard) {
      try {
         if (guard != 80) {
            checkMode(
               88, 85, -8, true, 72, 29, 96, 6, 57, -13, 15
            );
         }

         // Replaces the registry table with a new NodeHashTable of size 32, dropping any earlier
         // entries.
         CacheRegistry.table = new NodeHashTable(32);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(
            e, guard + ")"
         );
      }
   }

   // Delegates to a handler chosen by the current screen mode size
   static boolean checkMode(
      int first, int second, int third, boolean flag, int fourth, int fifth, int sixth, int seventh, int eighth, int ninth, int tenth
   ) {
      // Mode 2 goes to ModeCheckDefault, modes below 2 go to ModeCheckSmall, and modes above 2 go
      // to ModeCheckLarge, which also receives the mode itself. Each handler takes the arguments
      // in its own order.
      return Client.screenMode != 2
         ? (
            Client.screenMode <= 2
               ? ModeCheckSmall.check(
                  fifth, fourth, tenth, -1001, ninth, eighth, third, second, flag, seventh, first, sixth
               )
               : ModeCheckLarge.check(
                  ninth, (byte)34, sixth, eighth, second, Client.screenMode, fifth, seventh, fourth, tenth, third, flag, first
               )
         )
         : ModeCheckDefault.check(
            sixth, seventh, fourth, first, ninth, flag, third, second, fifth, eighth, 127, tenth
         );
   }

   public static void reset(int guard) {
      try {
         calendar = null;
         // A nonzero guard also resets the cache registry; the -90 passed there is not 80, so
         // resetCache first runs checkMode.
         if (guard != 0) {
            resetCache(
               (byte)-90
            );
         }

         cachedString = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, guard + ")"
         );
      }
   }

   static {
      // Created when the class loads; reset sets it back to null.
      calendar = Calendar.getInstance();
   }

   private void decodeOpcode(
      int opcode,
      Buffer buffer,
      int guard
   ) {
      try {
         // ~opcode != -2 holds for every opcode except 1, and -6 == ~opcode means opcode 5. So
         // opcode 1 reads the type byte, 2 the default int, and 5 the default string; other values
         // read nothing here.
         if (~opcode != -2) {
            if (opcode == 2) {
               defaultInt = buffer.readInt();
            } else if (-6 == ~opcode) {
               defaultString = buffer.getString();
            }
         } else {
            type = buffer.readUnsignedByte(
            );
            // The type byte is also kept as a character through toChar, so a type of 0 is stored
            // as '?'.
            charValue = toChar(
               (byte)type
            );
         }

         if (guard != 0) {
            checkMode(
               5, 31, 114, true, -67, -33, -115, -101, -61, -25, -121
            );
         }
      } catch (RuntimeException e) {
         // The wrapped message lists the arguments, showing the buffer only as present or null.
         throw ErrorReporter.wrap(
            e, opcode + "," + (buffer != null ? "{...}" : "null") + "," + guard + ")"
         );
      }
   }

   public boolean isString() {
      return this.type == 115;
   }

   // Reads opcodes until a zero terminator
   void decode(
      int guard,
      Buffer buffer
   ) {
      try {
         // Only guard 207 decodes; any other value leaves the buffer unread.
         if (guard == 207) {
            int opcode;
            while ((opcode = buffer.readUnsignedByte()) != 0) {
               // Passing 0 as the guard skips the checkMode call at the end of decodeOpcode.
               decodeOpcode(opcode, buffer, 0);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(
            e, guard + "," + (buffer != null ? "{...}" : "null") + ")"
         );
      }
   }

   boolean checkType(int guard) {
      try {
         return this.type == 115;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, guard + ")"
         );
      }
   }
}
