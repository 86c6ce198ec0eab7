package com.solsalor;


/**
 * Static members that stood in {@link AudioChannel} and have nothing to do with it: a config load (init), a
 * playback step of a scene (process, setOffset), an emitter dispatch (dispatch), a source binding (bind), a
 * release of statics (release), and the ChannelSource and DecoderHandle fields. Nothing calls them, and what
 * they use (Config.instance, Engine, Playback, SceneState, CursorState, UpperBound, LowerBound, ExtentBound,
 * DirectEmitter, ActiveSource, LookupTarget, Tracker, ScrollState, ChannelSource, DecoderHandle) is declared in
 * no file, so this file stays out of the build.
 */
final class AudioChannelStatics {

   static ChannelSource handler;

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

   static DecoderHandle decoder = null;
}
