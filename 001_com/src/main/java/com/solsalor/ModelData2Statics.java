package com.solsalor;


/**
 * Static members that stood in {@link ModelData2} (a model's data record) and have nothing to do with it: a
 * reset of the scene-loading globals (resetState, resetGlobals). Nothing calls them, and what they use
 * (SceneFlags, SceneChanges, SceneSnapshot, SceneSelection, Terrain, ErrorHandler, RenderSettings, Lights,
 * DefaultLights, Camera) is declared in no file, so this file stays out of the build.
 * resetGlobals is a shorter form of the built frame draw RegionLoader.updateFrame: its ClientState.pendingEntry
 * is Client.rootInterface (the resetEntry call), Scene.entryCount RootLayout.rootCount, SceneFlags.dirty
 * SceneData.rootDirty, SceneChanges.changed RedrawHistory.marked, SceneSnapshot.snapshot RedrawFlags.current
 * (the same copy-and-clear loop), RenderSettings.ready GlRenderer.initialized (SceneUtil.reset), and under it
 * SceneLoader.flush(true) stands where updateFrame calls WidgetRenderer.drawWidgets(true) and Lights.flush /
 * DefaultLights.flush where it ends the frame with AltRasterizer.endFrame / Rasterizer.endFrame. Terrain.state,
 * ErrorHandler.defaultState and Camera.dirtyCount have no one counterpart there (updateFrame sets
 * FrameState.lastCounter from WrappedException.counter and zeroes two counters, FrameCounters.counterX and
 * counterY), so the member stays here.
 */
final class ModelData2Statics {

   public static void resetState(int i) {
      try {
         Client.cachedData = null;
         // Client.cachedData is cleared on every call, but globals are reset only when the
         // argument is not -29113.
         if(i != -29113) {
            resetGlobals();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "jm.B(" + i + ")");
      }
   }

   static void resetGlobals() {
      if(-1 != ClientState.pendingEntry) {
         PlayerAppearance.resetEntry(ClientState.pendingEntry);
      }

      int typeCount;
      // Each dirty flag is copied into the snapshot before being cleared. Changed flags are only
      // ever set here, never cleared.
      for(typeCount = 0; typeCount < Scene.entryCount; ++typeCount) {
         if(SceneFlags.dirty[typeCount]) {
            SceneChanges.changed[typeCount] = true;
         }

         SceneSnapshot.snapshot[typeCount] = SceneFlags.dirty[typeCount];
         SceneFlags.dirty[typeCount] = false;
      }

      SceneSelection.lastIndex = -1;
      RenderState.cache = null;
      Terrain.state = ErrorHandler.defaultState;
      if (RenderSettings.ready) {
         SceneUtil.reset = true;
      }

      Node2.currentIndex = -1;
      // Runs after the loop because the loop is bounded by entryCount.
      if(ClientState.pendingEntry != -1) {
         Scene.entryCount = 0;
         SceneLoader.flush(true);
      }

      if(RenderSettings.ready) {
         Lights.flush();
      } else {
         DefaultLights.flush();
      }

      Camera.dirtyCount = 0;
   }
}
