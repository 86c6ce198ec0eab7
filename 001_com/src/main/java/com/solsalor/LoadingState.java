package com.solsalor;

/**
 * How the last scene build went (SceneBuilder.loadTiles): loadStatus 0 built, 1 map files still
 * missing, 2 a loc file that did not check out; and the fixed-chunk loc pass of the scene build.
 */
final class LoadingState {

    static int loadStatus;
    /** Read by Npc.isReady while the scene tiles are not loaded. */
    static boolean ready;
    /**
     * The loading stage: AnimatedGraphicsObject.getItemDefinition sets it to 0, InterfaceManager's
     * game-state reset (in its holder) to 1; nothing reads it yet.
     */
    static int stage;

    private LoadingState() {
    }

    /**
     * Places the locs of every fixed 8 x 8 chunk of the scene (ObjectDefinition.collisionFlags, as
     * the fixed terrain pass RegionLoader.loadRegion(boolean, byte, WorldView) reads them: bits
     * 24-25 the source plane, 1-2 the rotation, 14-23 the source chunk x, 3-13 the source chunk y,
     * -1 none) from the loc file of the region that holds the source chunk; with basePlaneOnly only
     * the chunks whose source plane is 0. The guard byte changes nothing.
     * SceneRenderer.loadInstanceChunks is another form of this pass (with the extended
     * files on plane 0 and the per-plane keep-alive), which SceneBuilder calls; rebuildScene keeps
     * this one, as the call there passes -67, which fails that form's guard.
     */
    static void decodeFixed(boolean basePlaneOnly, byte guard, WorldView view) {
        for (int plane = 0; plane < 4; plane++) {
            for (int cx = 0; cx < 13; cx++) {
                for (int cy = 0; cy < 13; cy++) {
                    int chunk = ObjectDefinition.collisionFlags[plane][cx][cy];
                    if (chunk == -1) {
                        continue;
                    }
                    int sourcePlane = chunk >> 24 & 3;
                    if (basePlaneOnly && sourcePlane != 0) {
                        continue;
                    }
                    int rotation = chunk >> 1 & 3;
                    int sourceX = chunk >> 14 & 0x3ff;
                    int sourceY = chunk >> 3 & 0x7ff;
                    int regionId = (sourceX / 8 << 8) + sourceY / 8;
                    for (int i = 0; i < SoundStream.sampleBuffer.length; i++) {
                        if (SoundStream.sampleBuffer[i] == regionId && RegionCache.locRegionData[i] != null) {
                            PlayerMenuBuilder.drawScene(view.collisionMaps, plane, RegionCache.locRegionData[i], sourcePlane,
                                    rotation, 8 * cx, 8 * cy, basePlaneOnly, 8 * (sourceX & 7), 8 * (sourceY & 7),
                                    (byte) -54, view);
                            break;
                        }
                    }
                }
            }
        }
    }
}
