package com.solsalor;

/**
 * Whether player animations are smoothed between their frames (the chat command toggles it; the
 * appearance reads it when it picks the next frame).
 */
final class AnimationSettings {

    static boolean interpolationEnabled;

    private AnimationSettings() {
    }
}
