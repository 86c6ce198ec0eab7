/*
 * Holds static state set once at class load: a cache built with size 64, a 256-element short array
 * and the connection-lost message; instances carry an image and a renderer.
 */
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

}
