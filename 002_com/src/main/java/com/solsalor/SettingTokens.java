package com.solsalor;

final class SettingTokens {
   private static final String[] toggleTokens = new String[]{":lcaon:", ":lcaoff:", ":newmenu:", ":oldmenu:", ":newhits:", ":oldhits:", ":newhealthbars:", ":oldhealthbars:", ":634markers:", ":554markers:", ":oldmarkers:", ":orbson:", ":orbsoff:", ":newcursors:", ":oldcursors:", ":tweeningon:", ":tweeningoff:", ":hdon:", ":hdoff:", ":censoron:", ":censoroff:", ":newcursorson:", ":newcursorsoff:", ":2frame:", ":1frame:", ":0frame:", ":fson:", ":fsoff:", ":fson2:", ":fsoff2:", ":timerson:", ":timersoff:", ":itemoverlayon:", ":itemoverlayoff:"};
   private static final String[] dumpTokens = new String[]{":d_details:", ":d_state:", ":d_key:", ":d_start:"};
   public static long lastTimestamp = 0L;
   public static int groupId = -1;
   static int counter = 0;
   static byte[][][] overlayRotations;
   static RotationTable defaultInstance = new RotationTable();
   static short sentinelShort = 32767;
   static int pendingCount = 0;
   static int pendingTotal = 0;
   static Widget2 currentEntry = null;
   private static int lastIndex = 0;

   // Flag 8 on the tile yields plane 0; otherwise flag 2 on plane 1 drops the plane by one.
   static int resolveRotation(int col, int row, int plane) {
      // ~plane < -1 means plane > 0, so plane 0 is never lowered, and the flag 2 test always reads
      // plane 1 whatever plane is passed.
      return (8 & TileSettings.tileFlags[plane][row][col]) == 0 ? (~plane < -1 && -1 != ~(TileSettings.tileFlags[1][row][col] & 2) ? -1 + plane : plane) : 0;
   }

   static void logEntries(long[] keys, Object[] values, int check) {
      try {
         // The divisor is zero for check from -23 to 79, so those values throw ArithmeticException
         // into the catch; check 100 gives 72 / 52 = 1 and passes.
         int guard = 38 % ((-28 + check) / 52);
         EntrySorter.sort(keys.length + -1, keys, 122, 0, values);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ac.E(" + (keys != null ? "{...}" : "null") + ',' + (values != null ? "{...}" : "null") + ',' + check + ')');
      }
   }

   static void flushEntries(byte check, int id) {
      try {
         // The divisor is zero for check from -6 to 58, so only values outside that range reach
         // select.
         int guard = -51 % ((26 - check) / 33);
         OverlayWidget.select(1, id).build();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ac.D(" + check + ',' + id + ')');
      }
   }

   static int indexOfName(String name, int check) {
      try {
         // A null name returns -1 without scanning; otherwise the first case-insensitive match
         // below nameCount wins.
         if (name != null) {
            for(int i = 0; NameTable.nameCount > i; ++i) {
               if (name.equalsIgnoreCase(SceneWallObject.cachedNames[i])) {
                  return i;
               }
            }

            return -1;
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ac.B(" + (name != null ? "{...}" : "null") + ',' + check + ')');
      }
   }
}
