/*
 * Paces a repeating loop using a ten-slot ring of call timestamps. tick measures how long the last
 * ten calls took, chooses a pause and a tick rate, passes the pause to GroundItemRenderer.pause
 * and returns how many whole ticks to run. The delay is counted in 1/256ths of a tick, and
 * leftover fractions carry between calls in phaseAccumulator.
 */
package com.solsalor;

import java.awt.Image;

public final class FrameThrottle extends Limiter {
   static final Buffer primaryBuffer = new Buffer(128);
   static Buffer secondaryBuffer = new Buffer(128);
   static int instanceCount = 0;
   static Image cachedImage;
   static int[] scratchInts = new int[2];
   /**
    * Ring of the last ten call times, indexed by historyIndex; the slot read is the one written
    * ten calls ago.
    */
   private final long[] frameTimestamps = new long[10];
   private long lastFrameTime;
   private int historyIndex;
   private int frameDelay;
   private int frameStep;
   private int phaseAccumulator;

   FrameThrottle() {
      try {
         this.frameDelay = 256;
         this.frameStep = 1;
         this.phaseAccumulator = 0;
         this.lastFrameTime = MonotonicClock.currentTimeMillis();

         // Filling every slot with the start time makes the first elapsed readings real rather
         // than zero.
         for(int i = 0; i < 10; ++i) {
            this.frameTimestamps[i] = this.lastFrameTime;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "lj.<init>()");
      }
   }

   public static void release(int marker) {
      try {
         scratchInts = null;
         cachedImage = null;
         secondaryBuffer = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "lj.G(" + marker + ')');
      }
   }

   @Override
   void reset(int marker) {
      try {
         // ~i > -11 is i < 10, so all ten slots are zeroed, and a zero slot makes tick keep its
         // previous delay and step.
         for(int i = 0; ~i > -11; ++i) {
            this.frameTimestamps[i] = 0L;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "lj.A(" + marker + ')');
      }
   }

   @Override
   int tick(int marker, int minStep, int maxStep) {
      try {
         if(marker != -1) {
            this.tick(-14, 83, 10);
         }

         int previousStep = this.frameStep;
         int previousDelay = this.frameDelay;
         this.frameDelay = 300;
         this.frameStep = 1;
         this.lastFrameTime = MonotonicClock.currentTimeMillis();
         if(this.frameTimestamps[this.historyIndex] == 0L) {
            this.frameDelay = previousDelay;
            this.frameStep = previousStep;
         } else if(this.frameTimestamps[this.historyIndex] < this.lastFrameTime) {
            // scale the delay by the time elapsed over the last ten frames
            this.frameDelay = (int)(maxStep * 2560L / (this.lastFrameTime - this.frameTimestamps[this.historyIndex]));
         }

         // With maxStep 20 and 400 ms over ten frames, the delay is 20*2560/400 = 128, which gives
         // two ticks per call.
         if(this.frameDelay < 25) {
            this.frameDelay = 25;
         }

         if(256 < this.frameDelay) {
            this.frameDelay = 256;
            // Frames are arriving faster than the target: with maxStep 20 and 100 ms over ten
            // frames, the step becomes 20 - 10 = 10.
            this.frameStep = (int)((long)maxStep + -((this.lastFrameTime - this.frameTimestamps[this.historyIndex]) / 10L));
         }

         // ~a > ~b means maxStep < frameStep, so the step is capped at maxStep.
         if(~maxStep > ~this.frameStep) {
            this.frameStep = maxStep;
         }

         this.frameTimestamps[this.historyIndex] = this.lastFrameTime;
         this.historyIndex = (1 + this.historyIndex) % 10;
         // When frameStep exceeds 1, each stored time moves forward by it, so the coming pause is
         // not counted as elapsed frame time.
         if(~this.frameStep < -2) {
            for(int j = 0; -11 < ~j; ++j) {
               if(this.frameTimestamps[j] != 0L) {
                  this.frameTimestamps[j] += (long)this.frameStep;
               }
            }
         }

         if(minStep > this.frameStep) {
            this.frameStep = minStep;
         }

         GroundItemRenderer.pause(this.frameStep);
         int ticks = 0;

         // From zero, a delay of 128 gives two ticks; the mask below keeps the remainder for the
         // next call.
         while(256 > this.phaseAccumulator) {
            this.phaseAccumulator += this.frameDelay;
            ++ticks;
         }

         this.phaseAccumulator &= 255;
         return ticks;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "lj.B(" + marker + ',' + minStep + ',' + maxStep + ')');
      }
   }
}
