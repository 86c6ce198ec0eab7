package com.solsalor;

/** cameraY: the camera's scene y this frame (SceneTiles.cameraY, MouseWheel.setScene); others add theirs. */
final class TextureAtlas {
    static int cameraY;

    private TextureAtlas() {
    }
}
