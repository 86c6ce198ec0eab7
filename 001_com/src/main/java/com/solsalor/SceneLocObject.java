package com.solsalor;

/**
 * The second addend of the value SceneBuilder.loadTiles hands Client.sendToCache after a retried
 * scene build (see SceneCache.baseId); nothing sets it.
 */
final class SceneLocObject {

    static int offset;

    private SceneLocObject() {
    }
}
