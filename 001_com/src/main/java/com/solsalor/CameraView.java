package com.solsalor;

/**
 * The angles the camera was last placed with (AnimatedGraphicsObject.updateCameraPosition), 2048 a
 * turn; the roof test of RasterTexture reads the pitch.
 */
final class CameraView {
    static int pitch;
    static int yaw;

    private CameraView() {
    }
}
