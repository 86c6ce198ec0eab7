package com.solsalor;

/**
 * Members that stood in {@link SceneWallSpawner}, moved unchanged: formatValue (the skill level text
 * of a number, fixed text from 999999999 up) is called only from ChatCommandHandlerStatics, out of the
 * build, and returns StringConstants.largeValueText, which no file declares; the field state is of
 * SceneState, in no file, and only clearCaches (an uncalled release of statics, which formatValue
 * calls) writes it. This file stays out of the build (G3b, session 2).
 */
final class SceneWallSpawnerStatics {

   static SceneState state;

   static String formatValue(int value, byte guard) {
      try {
         // Values from 999999999 upward show fixed text instead of digits.
         if(999999999 <= value) {
            if(guard != -78) {
               clearCaches((byte)-8);
            }

            return StringConstants.largeValueText;
         } else {
            return Integer.toString(value);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "vf.C(" + value + ',' + guard + ')');
      }
   }

   public static void clearCaches(byte guard) {
      try {
         objectCache = null;
         glowKey = null;
         waitMessage = null;
         if(guard >= -41) {
            getWallObject(-28, 103, -37, Client.topLevelWorldView.scene);
         }

         buffer = null;
         state = null;
         mediumCache = null;
         glowPrefix = null;
         smallCache = null;
      } catch (RuntimeException e) {
         // Failures are rethrown with the method tag and its argument.
         throw ErrorReporter.wrap(e, "vf.A(" + guard + ')');
      }
   }
}
