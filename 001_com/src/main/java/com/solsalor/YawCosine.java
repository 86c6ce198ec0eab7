package com.solsalor;

/** The camera's yawCos this frame (SceneTiles.yawCos, MouseWheel.setScene). */
final class YawCosine {
    static float value;

    private YawCosine() {
    }
}
