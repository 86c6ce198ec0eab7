package com.solsalor;

/**
 * Static members that stood in {@link Npc}: clearStatics, which nothing
 * calls, and the definition-cache field only it touches. They use SharedState (as a holder of
 * a static instance) and NpcDefinitionCache, which are declared in no file, and Npc's private
 * month strings, so this file stays out of the build.
 */
final class NpcStatics {

   static NpcDefinitionCache npcDefinitions;

   // Releases the static tables; the full set only when mode is -3.
   public static void clearStatics(int mode) {
      try {
         cacheIndices = null;
         monthMar = null;
         monthNov = null;
         monthJan = null;
         // Only mode -3 also clears SharedState.instance and the definition cache. Any other mode
         // frees just these four fields.
         if(mode == -3) {
            SharedState.instance = null;
            hueTable = null;
            monthOct = null;
            tradePrefix = null;
            monthApr = null;
            headIconSprites = null;
            monthDec = null;
            loginScreenName = null;
            monthFeb = null;
            monthAug = null;
            flashPrefixB = null;
            npcDefinitions = null;
            flashPrefix = null;
            monthNames = null;
            monthMay = null;
            flashPrefixA = null;
            monthJul = null;
            monthSep = null;
            monthJun = null;
         }
      } catch (RuntimeException e) {
         // Failures are rethrown with the method's tag and argument attached, for the error
         // report.
         throw ErrorReporter.wrap(e, "km.N(" + mode + ")");
      }
   }
}
