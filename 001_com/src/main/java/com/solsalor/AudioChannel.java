package com.solsalor;

final class AudioChannel extends HashNode {
   static ChannelSource handler;
   public AudioChannel() {
   }
   AudioChannel(String value) {
      this.value = value;
   }

   static void init() {
      Config.instance.loadAll();
      Engine.resources.loadAll();
   }

   /**
    * Shuts the scene down once it has no frames left or is not ready,
    * otherwise renders it with the remaining wait cycle.
    */
   static void process() {
      try {
         if (Playback.state != 1) {
            return;
         }
         int frame = SceneState.scene.currentFrame();
         if (frame <= 0
               || !SceneState.scene.isReady(-124)) {
            SceneState.scene.reset((byte) -128);
            SceneState.scene.flush(-110);
            EntryCache.sharedCache = null;
            CursorState.cursor = null;
            // A remaining buffer moves playback to state 2 instead of idle.
            if (SceneState.buffer != null) {
               Playback.state = 2;
            } else {
               Playback.state = 0;
            }
         } else {
            int waitCycle = frame
                  - LocType.pendingCount;
            if (waitCycle < 0) {
               waitCycle = 0;
            }
            SceneState.scene.render(128, waitCycle);
         }
      } catch (Exception exception) {
         // Any failure drops the buffer and returns to state 0, so nothing renders until state is
         // set to 1 again.
         exception.printStackTrace();
         SceneState.scene.reset((byte) -127);
         SceneState.buffer = null;
         EntryCache.sharedCache = null;
         Playback.state = 0;
         CursorState.cursor = null;
      }
   }

   // -2 maps to a fixed value; -1 only clamps the multiplier to [2, 126].
   static int adjust(int representation, int multiplier) {
      if (representation == -2) {
         return 12345678;
      }
      // True only when representation is -1.
      if (~representation == 0) {
         if (2 > multiplier) {
            multiplier = 2;
         } else if (~multiplier < -127) {
            multiplier = 126;
         }

         return multiplier;
      }

      // The low 7 bits are scaled by multiplier/128 and clamped to [2, 126]. For example, 0x1C40
      // with multiplier 64 gives 64*64>>7 = 32, so the result is 0x1C20.
      int prod = (((representation & 0x7f) * multiplier) >> 7);
      if (prod < 2) {
         prod = 2;
      } else if (prod > 126) {
         prod = 126;
      }

      // Bits above 15 are dropped, so the result stays below 0x10000.
      return (representation & 0xff80) + prod;
   }

   static void dispatch(int axisHint, int velocityXHint,
         int velocityYHint, int flingableHint, int dt) {
      // ~axisHint <= ~limit holds exactly when axisHint >= SceneState.limit.
      if (~axisHint <= ~SceneState.limit
            && flingableHint <= UpperBound.maxLen
            && dt >= LowerBound.minLen
            && ExtentBound.maxX >= velocityYHint) {
         DirectEmitter.emit(95, velocityYHint,
               flingableHint, dt,
               axisHint, velocityXHint);
      } else {
         AdvancedMemoryCache.emit(3074,
               velocityXHint, flingableHint,
               dt, axisHint, velocityYHint);
      }
   }

   static void bind(ChannelSource source) {
      ActiveSource.source = source;
      LookupTarget.target = ActiveSource.source
            .lookup(16);
   }

   static String[] labels = new String[750];
   static String[] names = new String[750];
   public static void release() {
      handler = null;
      labels = null;
      names = null;
      closeColumnTag = null;
      Tracker.selectedIndex = -1;
   }

   static void setOffset(int i) {
      // This test is true for any state except 0. Only state 0 renders immediately; otherwise the
      // offset is stored.
      if (-1 != ~Playback.state) {
         ScrollState.offset = i;
      } else {
         SceneState.scene.render(128, i);
      }
   }

   static int state = 0;
   static int position = 0;
   static int initCount = 1;
   static DecoderHandle decoder = null;

   static boolean active = false;

   static int pending;

   static String closeColumnTag = "</col>";
   String value;  
}
