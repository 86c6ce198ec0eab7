package com.solsalor;


/**
 * Static members that stood in {@link RenderConfig}: a table install (applyTable: the int[][] Settings.table is
 * only in the copy of Settings that stays out), a tick sync (syncTick), and a reset of three fields (reset, with
 * the StateHolder field it clears). Nothing calls them, and what they use (StateHolder, Timing.ticks) is declared
 * in no file, so this file stays out of the build. (The widget group's animation reset, resetGroup, is in
 * RenderConfig: its Actor2 is the widget, as the 002 copy of SampleRecorder (WorldUpdater, kept out) walks
 * Actor2[] with the body of SampleRecorder.updateWidgets' Widget2[]; ColorMath.actorGroups behind
 * GroupIndex.isValid is AbstractRenderer.tileSprites behind GameCanvas.loadInterface.)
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

   static void syncTick(StateHolder holder) {
      Npc.tickCounter = holder.currentTick(Timing.ticks);
   }

   /**
    * All three fields stay null afterwards, so later readers must accept null.
    */
   public static void reset() {
      RenderConfig.nullText = null;
      sharedState = null;
      RenderConfig.gcCommand = null;
   }
}
