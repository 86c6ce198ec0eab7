package com.solsalor;

/**
 * Static members that stood in {@link ClientGlobals}: nothing calls them (nor reads the field), and they
 * use names declared in no file (Channel.openChannel, SceneState), so this file stays out of the build
 * until they are.
 */
final class ClientGlobalsStatics {

   static SceneState sceneState;

   /**
    * Only a level below -78 closes channel 7 for the id; any other level does nothing.
    */
   static void closeChannel(int level, int id) {
      try {
         if (level < -78) {
            Channel.openChannel(7, id).close();
         }

      } catch (RuntimeException e) {
         // Runtime failures are rethrown through ErrorReporter.wrap, tagged with the method and
         // both arguments.
         throw ErrorReporter.wrap(e, "he.C(" + level + "," + id + ")");
      }
   }

   public static void reset(int depth) {
      try {
         label = null;
         scratch = null;
         lock = null;
         ringBuffer = null;
         secondaryCache = null;
         sceneState = null;
         if (depth > -101) {
            reset(-94);
         }

         tempCache = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "he.D(" + depth + ")");
      }
   }
}
