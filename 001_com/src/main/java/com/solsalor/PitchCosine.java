package com.solsalor;

/** The camera's pitchCos this frame (SceneTiles.pitchCos, MouseWheel.setScene). */
final class PitchCosine {
    static float value;

    private PitchCosine() {
    }
}
