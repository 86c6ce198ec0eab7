/*
 * Paces the main loop: tick sleeps toward the next frame deadline and returns how many
 * fixed-length frames are due, at most 10. nextFrameNanos and lastFrameNanos carry the schedule
 * between calls.
 */
package com.solsalor;

final class FrameLimiter extends Limiter {

   private long nextFrameNanos = System.nanoTime();
   private long lastFrameNanos;


   @Override
   void reset(int guard) {
      int probe = 37 / ((-82 - guard) / 42);
      this.nextFrameNanos = System.nanoTime();
   }


   @Override
   int tick(int guard, int minSleepMillis, int frameMillis) {
      if(guard != -1) {
         return 37;
      } else if(!Client.fpsUnlocked() && Client.frameRate == 50) {
         long minSleepNanos = 1000000L * (long)minSleepMillis;
         long sleepNanos = this.nextFrameNanos - System.nanoTime();
         // Both sides are negated, so this tests minSleepNanos > sleepNanos: the sleep is never
         // shorter than minSleepMillis, even when the deadline has passed.
         if(~minSleepNanos < ~sleepNanos) {
            sleepNanos = minSleepNanos;
         }

         GroundItemRenderer.pause(sleepNanos / 1000000L);
         int frames = 0;
         long now = System.nanoTime();

         // ~frames > -2 means frames < 1, so one frame always counts; with frameMillis 20 and the
         // deadline 50 ms behind, this gives 3 frames and leaves the deadline 10 ms ahead.
         while(frames < 10 && (-2 < ~frames || this.nextFrameNanos < now)) {
            ++frames;
            this.nextFrameNanos += 1000000L * (long)frameMillis;
         }

         // After 10 frames a deadline still behind is pulled up to now, dropping the backlog.
         if(now > this.nextFrameNanos) {
            this.nextFrameNanos = now;
         }

         return frames;
      } else {
         long now = System.nanoTime();
         // A future deadline or a clock earlier than lastFrameNanos resets both marks and runs one
         // frame.
         if(now < this.nextFrameNanos || now < this.lastFrameNanos) {
            this.lastFrameNanos = now;
            this.nextFrameNanos = now;
            return 1;
         } else {
            // Sleep off what is left of the unlocked frame budget
            if(Client.getInstance().getUnlockedFpsTarget() > 0) {
               long elapsed = now - this.lastFrameNanos;
               long remaining = Client.getInstance().getUnlockedFpsTarget() - elapsed;
               long sleepMillis = remaining / 1000000L;
               if (sleepMillis > 0) {
                  try {
                     if ((sleepMillis % 10) == 0) {
                        // For sleep times that are multiples of 10, subtract a bit and then sleep again
                        Thread.sleep(sleepMillis - 1);
                        Thread.sleep(1);
                     } else {
                        Thread.sleep(sleepMillis);
                     }
                  } catch (InterruptedException ignored) {
                  }

                  now = System.nanoTime();
               }
            }

            this.lastFrameNanos = now;

            long periodNanos = (long) frameMillis * 1000000L;
            // Can be 0; with a 20 ms period and 45 ms behind, this gives 2 frames and moves the
            // deadline 40 ms, keeping the 5 ms remainder.
            int frames = (int)((now - this.nextFrameNanos) / periodNanos);
            this.nextFrameNanos += periodNanos * (long)frames;
            if(frames > 10) {
               frames = 10;
            }

            return frames;
         }
      }
   }

}
