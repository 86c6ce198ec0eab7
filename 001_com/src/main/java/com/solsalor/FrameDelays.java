package com.solsalor;

/**
 * Scratch table of the player model builder (PlayerAppearance.buildModel): the length of each slot's current frame when it tweens toward the next (0 otherwise), per
 * spot-animation slot of the player's frame state. It is filled and read within one build.
 */
final class FrameDelays {
    static int[] delays = new int[16];

    private FrameDelays() {
    }
}
