/*
 * Holds process-wide caches, buffers and scene state, and as an instance wraps one fixed value as
 * a Resource that get returns unchanged. reset drops the static references so they can be
 * collected, except primaryCache, which is final and stays.
 */
package com.solsalor;

final class ClientGlobals extends Resource {

   static final AdvancedMemoryCache primaryCache = new AdvancedMemoryCache(64);
   static AdvancedMemoryCache secondaryCache = new AdvancedMemoryCache(64);


   static volatile int generation = 0;


   static RingBuffer ringBuffer = new RingBuffer(16);


   static Object lock = new Object();



   static String label = "";


   static int[] scratch = new int[1000];


   static AdvancedMemoryCache tempCache = new AdvancedMemoryCache(30);


   private final Object value;


   ClientGlobals(Object value) {
      this.value = value;
   }




   @Override
   Object get() {
      return this.value;
   }


   @Override
   boolean isCached() {
      // A strong holder: its value is never reclaimed, so it is not the soft kind.
      return false;
   }

   static SceneState sceneState;

   public static void reset(int depth) {
      try {
         label = null;
         scratch = null;
         lock = null;
         ringBuffer = null;
         secondaryCache = null;
         sceneState = null;
         // Any depth above -101 repeats the clearing once with -101, which then stops; reset(0)
         // clears twice, and reset(-200) clears once.
         if (depth > -101) {
            reset(-101);
         }

         tempCache = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "he.D(" + depth + ")");
      }
   }
}
