/*
 * Abstract audio channel that adds its samples into an int buffer; next links channels into a
 * chain.
 */
package com.solsalor;

abstract class Channel2 extends Node2 {

   int gain;
   SampleDecoder decoder;
   volatile boolean enabled = true;
   Channel2 next;


   abstract int getLength();

   final void mix(int[] dest, int offset, int length) {
      if(this.enabled) {
         this.mixSamples(dest, offset, length);
      } else {
         // A disabled channel still consumes length samples through skip instead of writing to
         // dest.
         this.skip(length);
      }

   }

   abstract Channel2 copy();

   int getMaxVolume() {
      return 255;
   }

   abstract void mixSamples(int[] dest, int offset, int length);

   abstract Channel2 duplicate();

   abstract void skip(int length);
}
