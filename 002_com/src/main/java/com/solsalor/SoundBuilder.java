/*
 * Reads up to ten optional sound pieces and a start/end range in milliseconds, mixes the pieces
 * into signed 8-bit samples at 22050 per second, and wraps them in an AudioClip with the range
 * converted to sample positions. trimSilence moves every piece and the range earlier by a shared
 * multiple of 20 ms.
 */
package com.solsalor;

final class SoundBuilder {

   private final SoundPiece[] pieces;
   private int start;
   private int end;

   private SoundBuilder() {
      this.pieces = new SoundPiece[10];
   }

   private SoundBuilder(Buffer b) {
      this.pieces = new SoundPiece[10];

      for(int i = 0; i < 10; ++i) {
         // A zero byte marks an empty slot, which stays null.
         if(b.readUnsignedByte() != 0) {
            // step back so the piece reads the value that was just checked
            --b.pos;
            this.pieces[i] = new SoundPiece();
            this.pieces[i].read(b);
         }
      }

      this.start = b.readInt();
      this.end = b.readInt();
   }

   static SoundBuilder load(Archive src, int key, int name) {
      byte[] data = src.getFile(key, name);
      // A missing file yields null instead of a builder.
      return data == null?null:new SoundBuilder(new Buffer(data));
   }

   private byte[] mixToBytes() {
      int soundLength = 0;

      int offset;
      int sampleCount;
      for(int i = 0; i < 10; ++i) {
         // The output length is the latest startMs + lengthMs over all present pieces, e.g. 500 ms
         // gives 22050 * 500 / 1000 = 11025 bytes.
         if(this.pieces[i] != null && this.pieces[i].startMs + this.pieces[i].lengthMs > soundLength) {
            soundLength = this.pieces[i].startMs + this.pieces[i].lengthMs;
         }
      }

      if(soundLength == 0) {
         return new byte[0];
      } else {
         byte[] sound = new byte[22050 * soundLength / 1000];

         for(offset = 0; offset < 10; ++offset) {
            if(this.pieces[offset] != null) {
               sampleCount = this.pieces[offset].startMs * 22050 / 1000;
               int delay = this.pieces[offset].lengthMs * 22050 / 1000;
               int[] samples = this.pieces[offset].decode(sampleCount, this.pieces[offset].startMs);

               for(int j = 0; j < sampleCount; ++j) {
                  int sample = sound[j + delay] + (samples[j] >> 8);
                  // clamp to the signed byte range
                  if((sample + 128 & -256) != 0) {
                     // Saturates: 200 becomes 0 ^ 127 = 127 and -150 becomes -1 ^ 127 = -128.
                     sample = sample >> 31 ^ 127;
                  }

                  sound[j + delay] = (byte)sample;
               }
            }
         }

         return sound;
      }
   }

   AudioClip toClip() {
      byte[] data = this.mixToBytes();
      return new AudioClip(22050, data, 22050 * this.start / 1000, 22050 * this.end / 1000);
   }

   int trimSilence() {
      // 9999999 means no limit found yet; it remains when no piece is present and start is not
      // below end.
      int trim = 9999999;

      int i;
      for(i = 0; i < 10; ++i) {
         if(this.pieces[i] != null && this.pieces[i].lengthMs / 20 < trim) {
            trim = this.pieces[i].lengthMs / 20;
         }
      }

      if(this.start < this.end && this.start / 20 < trim) {
         trim = this.start / 20;
      }

      // Example: lengths 100 and 250 ms give trim 5, so 100 ms is removed from each; the return
      // value counts 20 ms steps.
      if(trim != 9999999 && trim != 0) {
         for(i = 0; i < 10; ++i) {
            if(this.pieces[i] != null) {
               this.pieces[i].lengthMs -= trim * 20;
            }
         }

         if(this.start < this.end) {
            this.start -= trim * 20;
            this.end -= trim * 20;
         }

         return trim;
      } else {
         return 0;
      }
   }
}
