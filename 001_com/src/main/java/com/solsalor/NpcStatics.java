package com.solsalor;

/**
 * Static members that stood in {@link Npc}: clearStatics, which nothing
 * calls, and the definition-cache field only it touches. They use NpcDefinitionCache, which is
 * declared in no file, and Npc's private month strings and flashPrefix, so this file stays out of
 * the build.
 */
final class NpcStatics {

   static NpcDefinitionCache npcDefinitions;

   // Releases the static tables; the full set only when mode is -3.
   public static void clearStatics(int mode) {
      try {
         Npc.cacheIndices = null;
         Npc.monthMar = null;
         Npc.monthNov = null;
         Npc.monthJan = null;
         // Only mode -3 also clears SharedState.instance and the definition cache. Any other mode
         // frees just these four fields.
         if(mode == -3) {
            SharedState.instance = null;
            Npc.hueTable = null;
            Npc.monthOct = null;
            Npc.tradePrefix = null;
            Npc.monthApr = null;
            Npc.headIconSprites = null;
            Npc.monthDec = null;
            Npc.loginScreenName = null;
            Npc.monthFeb = null;
            Npc.monthAug = null;
            Npc.flashPrefixB = null;
            npcDefinitions = null;
            Npc.flashPrefix = null;
            Npc.monthNames = null;
            Npc.monthMay = null;
            Npc.flashPrefixA = null;
            Npc.monthJul = null;
            Npc.monthSep = null;
            Npc.monthJun = null;
         }
      } catch (RuntimeException e) {
         // Failures are rethrown with the method's tag and argument attached, for the error
         // report.
         throw ErrorReporter.wrap(e, "km.N(" + mode + ")");
      }
   }
}
