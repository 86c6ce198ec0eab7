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


   CacheEntry decode(ByteUtil buffer) {
      this.data = buffer.readBytes(this.data);
      this.sampleRate = buffer.readInt(this.sampleRate, (byte) 90);
      // Equal position and limit share one read size; otherwise each gets its own read.
      if (this.position == this.limit) {
         this.position = this.limit = buffer.readSize(false, this.position);
      } else {
         this.position = buffer.readSize(false, this.position);
         this.limit = buffer.readSize(false, this.limit);
         // Two separate reads that come out equal are split by one, so position ends below limit.
         if (this.position == this.limit) {
            this.position--;
         }
      }

      return this;
   }

}
