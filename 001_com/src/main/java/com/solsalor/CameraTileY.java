package com.solsalor;

/** The scene tile row the camera stands over (SceneTiles.cameraTileY, MouseWheel.setScene). */
final class CameraTileY {
    static int value;

    private CameraTileY() {
    }
}
