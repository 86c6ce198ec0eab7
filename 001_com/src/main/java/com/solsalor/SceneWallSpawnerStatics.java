package com.solsalor;

/**
 * A member that stood in {@link SceneWallSpawner}, moved unchanged: formatValue (the skill level text
 * of a number, fixed text from 999999999 up) is called only from ChatCommandHandlerStatics, out of the
 * build, and returns StringConstants.largeValueText, which no file declares. This file stays out of the
 * build. The clearCaches it calls (an uncalled release of statics) and the field state
 * that only clearCaches writes are in SceneWallSpawner.
 */
final class SceneWallSpawnerStatics {

   static String formatValue(int value, byte guard) {
      try {
         // Values from 999999999 upward show fixed text instead of digits.
         if(999999999 <= value) {
            if(guard != -78) {
               SceneWallSpawner.clearCaches((byte)-8);
            }

            return StringConstants.largeValueText;
         } else {
            return Integer.toString(value);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vf.C(" + value + ',' + guard + ')');
      }
   }
}
