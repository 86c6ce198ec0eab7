/*
 * Extends FilterBase with per-octave state in 4.12 fixed point, where 4096 means 1.0.
 * processOctave squares offset minus |value|; after octave 0 it also scales the result by a weight
 * taken from the previous signal times gain, and multiplies amplitude by amplitudeStep. Octave 0
 * must come first because it resets the weight.
 */
package com.solsalor;

import java.util.ArrayList;

class ResonantFilter extends FilterBase {

   static int counter = 0;
   static byte[][] byteTables = null;
   private final int gain;
   private final int offset;
   private final int amplitudeStep;
   private int amplitude;
   private int weight;
   private int signal;

   ResonantFilter(int baseArg1, int baseArg2, int baseArg3, int baseArg4, int baseArg5, float exponent, float offsetValue, float gainValue) {
      super(baseArg1, baseArg2, baseArg3, baseArg4, baseArg5);

      try {
         this.gain = (int)(gainValue * 4096.0F);
         this.offset = (int)(offsetValue * 4096.0F);
         // 0.5 to the power -exponent equals 2 to the power exponent, so exponent 1 gives 8192.
         this.amplitudeStep = (int)(Math.pow(0.5D, (double)(-exponent)) * 4096.0D);
         this.amplitude = this.amplitudeStep;
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrap(exception, "we.<init>(" + baseArg1 + ',' + baseArg2 + ',' + baseArg3 + ',' + baseArg4 + ',' + baseArg5 + ',' + exponent + ',' + offsetValue + ',' + gainValue + ')');
      }
   }

   public static void clearByteTables(byte unused) {
      byteTables = null;
   }

   static final boolean isPrintable(int character) {
      // Rejects codes below 32, 127, and the range 129 to 159; 128 passes.
      return character >= 32 && character != 127 && (character < 129 || character > 159);
   }

   // Quintic fade curve in 4.12 fixed point.
   static final int fade(int value) {
      // Traced: 4096 maps to 4096, and 0 maps to 0.
      return (value * (value * value >> 12) >> 12) * ((value * (-61440 + 6 * value) >> 12) + 40960) >> 12;
   }

   @Override
   final void processOctave(int value, int octave, int ignored) {
      if(0 != octave) {
         this.weight = this.gain * this.signal >> 12;
         // ~w <= -1 holds exactly when w >= 0, so weight is clamped to 0..4096.
         if(-1 >= ~this.weight) {
            if(~this.weight < -4097) {
               this.weight = 4096;
            }
         } else {
            this.weight = 0;
         }

         // The ternary yields |value|, so this computes offset - |value|.
         this.signal = -(-1 >= ~value?value:-value) + this.offset;
         this.signal = this.signal * this.signal >> 12;
         this.signal = this.signal * this.weight >> 12;
         this.amplitude = this.amplitudeStep * this.amplitude >> 12;
      } else {
         this.weight = 4096;
         this.signal = -(-1 >= ~value?value:-value) + this.offset;
         this.signal = this.signal * this.signal >> 12;
      }

   }

}
