package com.solsalor;

/** The camera's pitchSin this frame (SceneTiles.pitchSin, MouseWheel.setScene). */
final class PitchSine {
    static float value;

    private PitchSine() {
    }
}
