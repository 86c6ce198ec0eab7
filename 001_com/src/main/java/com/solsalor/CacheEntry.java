package com.solsalor;

final class CacheEntry extends HashNode {

   byte[] data;


   boolean compressed;


   int limit;


   int position;


   int sampleRate;

   // An object model entry (ObjectDefinition.getModel/getModelData): the scene model, kept in the
   // object model cache and in the holder those return.
   AbstractRenderer renderable;
   // Its shadow (HD).
   AlphaImage alpha;

   CacheEntry() {
   }


   CacheEntry(int sampleRate, byte[] data, int position, int limit, boolean compressed) {
      this.sampleRate = sampleRate;
      this.data = data;
      this.position = position;
      this.limit = limit;
      this.compressed = compressed;
   }

}
