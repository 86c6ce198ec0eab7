package com.solsalor;

/**
 * A member that stood in {@link RecordNode}: nothing calls it, and it uses
 * names that exist in no file (CacheRegistry.cache, CacheTable.cache, CacheStore.cache). Out of the
 * build. (The release of RecordNode's statics and its SharedState field are in
 * RecordNode.)
 */
final class RecordNodeStatics {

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

}
