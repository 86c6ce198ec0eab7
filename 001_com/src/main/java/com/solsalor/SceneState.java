package com.solsalor;

/** frameCount: the frames the scene draw (MouseWheel.drawTiles) has started. */
final class SceneState {
    static int frameCount;

    private SceneState() {
    }
}
