package com.solsalor;

/** The number of planes of the scene being drawn (MouseWheel.setScene). */
final class SceneLimits {
    static int planeCount;

    private SceneLimits() {
    }
}
