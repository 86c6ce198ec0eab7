package com.solsalor;

/** The scene tile column the camera stands over (SceneTiles.cameraTileX, MouseWheel.setScene). */
final class CameraTileX {
    static int value;

    private CameraTileX() {
    }
}
