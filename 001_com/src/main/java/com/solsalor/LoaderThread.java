package com.solsalor;

import net.runelite.api.SpritePixels;

final class LoaderThread implements Runnable {

    volatile boolean stopped = false;
    final OutputBuffer[] tasks = new OutputBuffer[2];
    CacheManager listener;
    static short[][] shortCache;
    volatile boolean running = false;
    static boolean cacheValid;
    static QueueNode worldCache;

    static PixelSprite[] buildModels() {
        PixelSprite[] sprites = new PixelSprite[SpriteData.count];
        for (int i = 0; i < SpriteData.count; i++) {
            // The color buffer holds the product of the two table entries, e.g. 16 by 16 gives
            // 256, so the index array must have at least that many bytes.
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

        Client.clearSpriteData();
        return sprites;
    }

    static SpritePixels[] buildSprites() {
        SpritePixels[] sprites = new SpritePixels[SpriteData.count];
        for (int i = 0; i < SpriteData.count; i++) {
            int size = GroundItem.tileBuffer[i] * SpriteData.heights[i];
            byte indices[] = SpriteData.indices[i];
            int colors[] = new int[size];
            for (int i1 = 0; i1 < size; i1++) {
                colors[i1] = SpriteData.palette[BitUtil.and(255, indices[i1])];
            }

            // With models on, ModelSprite is built and the GPU refresh is skipped.
            if (!Settings.useModels) {
                sprites[i] = new PixelSprite(SpriteData.maxWidth, SpriteData.maxHeight,
                        SpriteData.xOffsets[i], SpriteData.yOffsets[i],
                        GroundItem.tileBuffer[i], SpriteData.heights[i], colors);
                if (Client.isGpuMode && sprites[i] != null) {
                    ((PixelSprite) sprites[i]).refresh();
                }
            } else {
                sprites[i] = new ModelSprite(SpriteData.maxWidth, SpriteData.maxHeight, SpriteData.xOffsets[i], SpriteData.yOffsets[i], GroundItem.tileBuffer[i], SpriteData.heights[i], colors);
            }
        }

        Client.clearSpriteData();
        return sprites;
    }

    public static void clearCaches(int i) {
        try {
            shortCache = null;
            worldCache = null;
            // cacheValid is cleared only when i is at most 75; the other caches are always
            // dropped.
            if (i <= 75) {
                cacheValid = false;
            }

            Client.topLevelWorldView.renderCache = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "cj.G(" + i + ')');
        }
    }

    static int[][] buildGrid(boolean flip, int originX, int cols, int rows, int extra, int originY, int depth, float scale, byte guard) {
        try {
            if (guard >= -52) {
                buildSprites();
            }

            int grid[][] = new int[rows][cols];
            GridBuilder builder = new GridBuilder();
            // Fixed point with 4096 as 1.0, e.g. a scale of 0.5 becomes 2048.
            builder.scale = (int) (4096.0F * scale);
            builder.originX = originX;
            builder.originY = originY;
            builder.flip = flip;
            builder.depth = depth;
            builder.setFlags(16251);
            Grid.configure(122, rows, cols);

            // ~k > ~rows is k < rows, so every grid row is filled once.
            for (int k = 0; ~k > ~rows; k++) {
                builder.setRow(true, k, grid[k]);
            }

            return grid;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "cj.B(" + flip + ',' + originX + ',' + cols + ',' + rows + ',' + extra + ',' + originY + ',' + depth + ',' + scale + ',' + guard + ')');
        }
    }

    @Override
    public void run() {
        try {
            this.running = true;
            try {
                while (!this.stopped) {
                    // ~i > -3 is i < 2, so each pass runs both task slots; empty slots are
                    // skipped.
                    for (int i = 0; ~i > -3; i++) {
                        OutputBuffer b = this.tasks[i];
                        if (b != null)
                            b.run();
                    }
                    // Pauses 10 ms between passes so the loop does not spin.
                    GroundItemRenderer.pause(10L);
                    Dispatcher.dispatch(this.listener, null);
                }

            } catch (Exception exception) {
                // Any checked or runtime exception is reported and ends the loop for good; it is
                // not rethrown.
                RegionLoader.reportError(null, exception);
                return;
            } finally {
                // Runs on normal stop and after a reported exception, so running is false whenever
                // the loop has ended.
                this.running = false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "cj.run()");
        }
    }

}
