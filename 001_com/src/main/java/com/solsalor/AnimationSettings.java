package com.solsalor;

/**
 * Whether animations are smoothed between their frames (the chat command toggles it; the player
 * appearance and the npc definition read it when they pick the next frame).
 */
final class AnimationSettings {

    static boolean interpolationEnabled;

    private AnimationSettings() {
    }
}
