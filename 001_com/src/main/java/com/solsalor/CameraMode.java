package com.solsalor;

/**
 * The values of Client.cameraMode: the camera follows the local player, or flies free where the
 * keys move it (KeyboardHandler.updateCamera).
 */
final class CameraMode {

    static final int PLAYER = 0;

    static final int FREE = 1;

    private CameraMode() {
    }
}
