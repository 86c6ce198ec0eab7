package com.solsalor;

/**
 * Members that stood in {@link RecordNode}, moved here unchanged: nothing calls the methods and
 * nothing reads the field, and they use names that exist in no file (SharedState,
 * CacheRegistry.cache, CacheTable.cache, CacheStore.cache). Out of the build.
 */
final class RecordNodeStatics {
   static SharedState instance = new SharedState();

   static void clearJingle(byte guard) {
      try {
         CacheRegistry.cache.clear();
         CacheTable.cache.clear();
         CacheStore.cache.clear();
         // The three caches are always cleared, but jingle is kept only when guard is -108.
         if(guard != -108) {
            jingle = null;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qi.D(" + guard + ')');
      }
   }

   public static void releaseAll(byte guard) {
      try {
         // Divides by zero for any guard from 32 to 102, so those calls throw (wrapped below)
         // before clearing any field.
         int ignored = -59 / ((guard - 67) / 36);
         sprite = null;
         indices = null;
         colorTag = null;
         instance = null;
         jingle = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qi.A(" + guard + ')');
      }
   }
}
