package com.solsalor;

/**
 * Static members that stood in {@link ClientStartup} but are no part of its start-up stages: the release
 * of a view's override data with the item flags, and the reset of the preferences to their defaults with
 * the read of the preferences file ("runescape", through CacheManager.loadCache, decoded by
 * VarbitBitRange.readPreferences). The holders the reset writes (StartupFlags, RenderState.counter,
 * Keyboard, InputHandler, SceneRasterizer.level, SceneOptions, LoadCounter, StreamConfig, StreamState,
 * StreamBuffer, StreamVolume, ProjectileImpl.enabledOverride/overrideEnabled, StreamQueue, SceneQueue,
 * LoaderState, SceneState.dirty, a static Widget2.hidden), those the reader writes, and the view's
 * overrideData exist nowhere, so this file stays out of the build until they do; the start-up then
 * reads the preferences before it opens the archives (ClientStartup.processStartup, stage 0).
 * (The setting of a widget's text by its id, setWidgetText, is in ClientStartup, uncalled yet: the
 * incoming text packet sets it. Its ScriptHandler.run(text) for widget 47251638, child 182 of the relic
 * interface 721, is TaskRelicPanel.selectRelic(String), the built and uncalled hook of that interface
 * that takes a relic's display text and sets child 180 of group 721.)
 */
final class ClientStartupStatics {

    public static void clearOverride(int index) {
        try {
            Client.topLevelWorldView.viewState.overrideData = null;
            ClientStartup.itemFlags = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gf.Q(" + index + ")");
        }
    }

    /**
     * Resets client state and loads the "runescape" cache entry.
     */
    static final void loadWorld(CacheManager cacheManager, int tickCount) {
        try {
            GameBootstrap.version = 3;
            ProjectileImpl.enabledOverride(0x60, true);
            ClientStartup.ready = true;
            Client.worldLoading = true;
            StartupFlags.initialized = true;
            ScriptValue.pivot = 0;
            RenderState.counter = 0;
            
            Keyboard.keyboardEnabled = true;
            InputHandler.enabled = true;
            Widget2.hidden = false;
            SceneRasterizer.level = 127;
            
            SceneOptions.visible = true;
            DisplayFlags.enabled = true;
            LoadCounter.count = 0;
            
            StreamConfig.mode = 2;
            StreamState.active = true;
            StreamBuffer.ready = true;
            StreamVolume.level = 255;
            ProjectileImpl.overrideEnabled = true;
            StreamQueue.size = 0;
            
            // Declared outside the inner try so the close step below still runs after a failed
            // read.
            RandomAccessSource reader = null;
            ClientScriptEvent.soundEffectVolume = 127;
            
            if (SoundStream.bufferSize >= 96) {
                PointSpriteConfig.setSpriteMode(2);
            } else {
                PointSpriteConfig.setSpriteMode(0);
            }
            
            SceneRenderer.tickCount = tickCount;
            SceneQueue.pending = 0;
            LoaderThread.cacheValid = false;
            LoaderState.started = true;
            SceneRenderer.debugEnabled = false;
            SceneState.dirty = false;
            Node2.startupFlag = 0;

            try {
                QueueNode request = cacheManager.loadCache("runescape");
                
                // wait until the request has completed
                while (0 == request.flags) {
                    GroundItemRenderer.pause(1L);
                }

                // ~flags equals -2 only when flags is 1, so the cache data is read only for that
                // status; any other non-zero status skips storing.
                if (-2 == ~request.flags) {
                    reader = (RandomAccessSource) request.result;
                    byte[] bytes = new byte[(int) reader.length()];

                    int read;
                    // ~offset > ~bytes.length is offset < bytes.length, so this keeps reading
                    // until the buffer is full. A -1 read throws, which the catch below prints,
                    // and the store is skipped.
                    for (int offset = 0; ~offset > ~bytes.length; offset += read) {
                        read = reader.read(bytes, offset, bytes.length - offset);
                        if (read == -1) {
                            throw new IOException("EOF");
                        }
                    }

                    VarbitBitRange.readPreferences(new Buffer(bytes), -1);
                }
            } catch (Exception e) {
                System.out.println("error1");
            }

            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                System.out.println("error2");
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "gf.F(" + (cacheManager != null ? "{...}" : "null") + "," + tickCount + ")");
        }
    }
}
