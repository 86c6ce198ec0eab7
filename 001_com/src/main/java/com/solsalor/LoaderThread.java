/*
 * Builds sprite arrays from the shared decoded sprite data and runs a worker loop over two task
 * slots. buildModels and buildSprites turn each sprite's palette index bytes into a color array of
 * width times height, where the width comes from GroundItem.tileBuffer. Both call
 * Client.clearSpriteData once every sprite is built. run repeats until stopped is set: it runs
 * each non-null task, calls GroundItemRenderer.pause(10) and then dispatches to listener, and
 * running reports whether the loop is active.
 */
package com.solsalor;

import net.runelite.api.SpritePixels;

final class LoaderThread implements Runnable {

    /**
     * Checked only at the top of each pass, so a pass that has already begun finishes first;
     * volatile makes a set from another thread visible here.
     */
    volatile boolean stopped = false;
    /**
     * Two slots, matching the bound in run; empty slots are skipped.
     */
    final OutputBuffer[] tasks = new OutputBuffer[2];
    CacheManager listener;
    /** The player body colours' first recolour tables (five slots, with ItemContainerImpl.shortSlots); their values are in no file: none, as SceneObjectBuilder.tables' last three. */
    static short[][] shortCache = new short[5][0];
    /**
     * Reset in the finally block, so it is false again even when an exception ends the loop.
     */
    volatile boolean running = false;
    static boolean cacheValid;
    static QueueNode worldCache;

    static PixelSprite[] buildModels() {
        PixelSprite[] sprites = new PixelSprite[SpriteData.count];
        for (int i = 0; i < SpriteData.count; i++) {
            // One color per pixel: a sprite 4 wide and 3 high gives 12 entries.
            int size = GroundItem.tileBuffer[i] * SpriteData.heights[i];
            byte indices[] = SpriteData.indices[i];
            int colors[] = new int[size];
            for (int i1 = 0; i1 < size; i1++)
                colors[i1] = SpriteData.palette[BitUtil.and(255, indices[i1])];

            sprites[i] = new PixelSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[i], SpriteData.yOffsets[i], GroundItem.tileBuffer[i], SpriteData.heights[i], colors);
            if (Client.isGpuMode && sprites[i] != null) {
                sprites[i].refresh();
            }
        }

        // Runs only after the loop, because every iteration reads SpriteData and
        // GroundItem.tileBuffer.
        Client.clearSpriteData();
        return sprites;
    }

    /**
     * Uses the same color expansion as buildModels but returns SpritePixels, so either sprite type
     * can fill the array.
     */
    static SpritePixels[] buildSprites() {
        SpritePixels[] sprites = new SpritePixels[SpriteData.count];
        for (int i = 0; i < SpriteData.count; i++) {
            int size = GroundItem.tileBuffer[i] * SpriteData.heights[i];
            byte indices[] = SpriteData.indices[i];
            int colors[] = new int[size];
            for (int i1 = 0; i1 < size; i1++) {
                colors[i1] = SpriteData.palette[BitUtil.and(255, indices[i1])];
            }

            // With the GL renderer on, a GlSprite is built and the GPU refresh is skipped.
            if (!GlRenderer.enabled) {
                sprites[i] = new PixelSprite(SpriteData.maxWidth, SpriteData.maxHeight,
                        SpriteData.xOffsets[i], SpriteData.yOffsets[i],
                        GroundItem.tileBuffer[i], SpriteData.heights[i], colors);
                if (Client.isGpuMode && sprites[i] != null) {
                    ((PixelSprite) sprites[i]).refresh();
                }
            } else {
                sprites[i] = new GlSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[i], SpriteData.yOffsets[i], GroundItem.tileBuffer[i], SpriteData.heights[i], colors);
            }
        }

        Client.clearSpriteData();
        return sprites;
    }

    @Override
    public void run() {
        try {
            this.running = true;
            try {
                while (!this.stopped) {
                    // ~i > -3 holds only while i < 2: ~0 is -1 and ~1 is -2, and i = 2 gives -3,
                    // which stops the loop.
                    for (int i = 0; ~i > -3; i++) {
                        OutputBuffer b = this.tasks[i];
                        if (b != null)
                            b.run();
                    }
                    GroundItemRenderer.pause(10L);
                    Dispatcher.dispatch(this.listener, null);
                }

            } catch (Exception exception) {
                // Any Exception inside the loop is reported and ends the thread.
                RegionLoader.reportError(null, exception);
                return;
            } finally {
                this.running = false;
            }
        } catch (RuntimeException runtimeexception) {
            // Only a RuntimeException thrown outside the inner try, such as one from reportError,
            // gets here; it is rethrown wrapped with the tag "cj.run()".
            throw ErrorReporter.wrap(runtimeexception, "cj.run()");
        }
    }

}
