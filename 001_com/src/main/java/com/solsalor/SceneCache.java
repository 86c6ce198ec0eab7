package com.solsalor;

/**
 * The first addend of the value SceneBuilder.loadTiles hands Client.sendToCache when a scene is
 * built after an earlier attempt had to wait for files (LoadingState.loadStatus not 0); the second
 * is SceneLocObject.offset. No file sets either or tells what the sum stands for, so both stay 0.
 * (The 002 file of this name holds another class, kept out of the build: a second copy of
 * RenderState, the same statics, flag checks, key sort and error wrapper.)
 */
final class SceneCache {

    static int baseId;

    private SceneCache() {
    }
}
