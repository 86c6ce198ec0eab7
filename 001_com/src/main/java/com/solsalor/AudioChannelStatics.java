package com.solsalor;


/**
 * Static members that stood in {@link AudioChannel} and have nothing to do with it: a config load (init), the
 * music fade step (process), an emitter dispatch (dispatch), a source binding (bind), a release of statics
 * (release), and the ChannelSource and DecoderHandle fields. Nothing calls them, and what they use
 * (Config.instance, Engine, the player methods currentFrame/isReady/reset/flush, UpperBound, LowerBound,
 * ExtentBound, DirectEmitter, ActiveSource, LookupTarget, Tracker, ChannelSource, DecoderHandle) is declared in
 * no file, so this file stays out of the build.
 * process is the music fade step: its Playback.state is MusicPlayer.loadStage (1 set by
 * WallObjectImpl.playSound, 2 the load Npc.initClient runs, 0 idle), SceneState.buffer is MusicPlayer.archive,
 * CursorState.cursor is MusicPlayer.samples (initClient's failure path clears the same four: the player with
 * release((byte) -128), archive, EntryCache.sharedCache, samples, stage 0), SceneState.scene is
 * SoundClient.player and its render(128, volume) is SoundClient.setup(128, volume); the player has no
 * volume getter (currentFrame), playing test (isReady(-124)) or flush(-110) in any file, so it stays here.
 * (The volume setter, setOffset, is in AudioChannel on those names.)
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

   static DecoderHandle decoder = null;
}
