package com.solsalor;

/**
 * Members that stood in {@link ColorShifter}: reset, a clear of the statics (nothing calls it; WorldView.scratch and Player.playerCache are in no file), so this file stays out of the build.
 */
final class ColorShifterStatics {

   public static void reset(byte _hint) {
      try {
         cache = null;
         Client.topLevelWorldView.scratch = null;
         if(_hint <= 38) {
            cache = null;
         }

         Player.playerCache = null;
      } catch(RuntimeException e) {
         throw ErrorReporter.wrap(e, "hk.B(" + _hint + ")");
      }
   }
}
