package com.solsalor;

/** The camera's height this frame, in scene units (SceneTiles.cameraZ, MouseWheel.setScene). */
final class CameraZ {
    static int value;

    private CameraZ() {
    }
}
