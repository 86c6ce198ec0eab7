package com.solsalor;

/** The camera's yawSin this frame (SceneTiles.yawSin, MouseWheel.setScene). */
final class YawSine {
    static float value;

    private YawSine() {
    }
}
