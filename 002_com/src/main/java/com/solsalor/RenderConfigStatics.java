package com.solsalor;


/**
 * Static members that stood in {@link RenderConfig}: a table install (applyTable: the int[][] Settings.table is
 * only in the copy of Settings that stays out), an actor group reset (resetGroup), a tick sync (syncTick), and
 * a reset of three fields (reset, with the StateHolder field it clears). Nothing calls them, and what they use
 * (StateHolder, GroupIndex, ColorMath, Actor2, Timing) is declared in no file, so this file stays out of the
 * build.
 */
final class RenderConfigStatics {

   static StateHolder sharedState;

   static void applyTable(int[][] table, boolean skipReset) {
      try {
         Settings.table = table;
         // Unless skipReset is true, installing a table also clears the three reset fields.
         if (!skipReset) {
            reset();
         }

      } catch (RuntimeException e) {
         // The report records only whether table was null, never its contents.
         throw ErrorReporter.wrap(e, "gg.Q(" + (table != null ? "{...}" : "null") + "," + skipReset + ")");
      }
   }

   static void resetGroup(int groupIndex) {
      // Invalid group indices do nothing, without error.
      if (GroupIndex.isValid(groupIndex)) {
         Actor2[] group = ColorMath.actorGroups[groupIndex];

         // Since ~x is -x-1, ~length < ~index means index < length; length 3 visits 0, 1, 2.
         for(int index = 0; ~group.length < ~index; ++index) {
            Actor2 actor;
            if ((actor = group[index]) != null) {
               actor.state = 1;
               actor.phase = 0;
               actor.offset = 0;
            }
         }
      }
   }

   static void syncTick(StateHolder holder) {
      Npc.tickCounter = holder.currentTick(Timing.ticks);
   }

   /**
    * All three fields stay null afterwards, so later readers must accept null.
    */
   public static void reset() {
      nullText = null;
      sharedState = null;
      gcCommand = null;
   }
}
