package com.solsalor;

final class ConnectionHelper {
   AlphaImage alphaImage;
   static AdvancedMemoryCache cache;
   static int movementId;
   static QueueNode queueNode;
   static short[] shorts;
   static String connectionMessage;
   AbstractRenderer renderer;

    static {
       cache = new AdvancedMemoryCache(64);
       shorts = new short[256];
       connectionMessage = "Connection lost.";
    }

   ConnectionHelper() {
   }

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
