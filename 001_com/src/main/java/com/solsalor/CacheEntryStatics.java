package com.solsalor;

/**
 * A member that stood in {@link CacheEntry} and that nothing calls: an
 * instance method that reads a sampled sound entry back from a ByteUtil. ByteUtil is a static
 * helper that nothing makes an instance of, and the reads it calls (readBytes, readInt(int, byte),
 * readSize) exist in no file, so this file stays out of the build until they do.
 */
final class CacheEntryStatics {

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
