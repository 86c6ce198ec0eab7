package com.solsalor;

/**
 * The first addend of the value SceneBuilder.loadTiles hands Client.sendToCache when a scene is
 * built after an earlier attempt had to wait for files (LoadingState.loadStatus not 0); the second
 * is SceneLocObject.offset. No file sets either or tells what the sum stands for, so both stay 0.
 * (The 002 class of this name is a KEEP OUT copy.)
 */
final class SceneCache {

    static int baseId;

    private SceneCache() {
    }
}
