package com.solsalor;

/**
 * Members that stood in {@link ConnectionHelper}: nothing calls them, and their bodies use names declared
 * in no file (SceneBuffers, RenderBuffers, DrawBuffers, Player.sharedBuffer, SceneTiles.cachedData), so this file stays out of the build until they are.
 */
final class ConnectionHelperStatics {

   public static void clearCaches(byte guard) {
      try {
         shorts = null;
         cache = null;
         queueNode = null;
         if(guard > -33) {
            clearSceneBuffers(-10, 68);
         }

         connectionMessage = null;
         // Requires topLevelWorldView to be set; a NullPointerException here is wrapped like any
         // other failure.
         Client.topLevelWorldView.scene.cachedData = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sm.A(" + guard + ')');
      }
   }

   /**
    * Only a guard of -7 reallocates; any other value leaves the buffers untouched. Each buffer
    * gets a new zero-filled array of the same size.
    */
   static void clearSceneBuffers(int size, int guard) {
      try {
         if(guard == -7) {
            FrameThrottle.scratchInts = new int[size];
            SceneBuffers.primary = new int[size];
            RenderBuffers.secondary = new int[size];
            Player.sharedBuffer = new int[size];
            DrawBuffers.intBuffer = new int[size];
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "sm.C(" + size + ',' + guard + ')');
      }
   }
}
