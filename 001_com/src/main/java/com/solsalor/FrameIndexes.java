package com.solsalor;

/**
 * Scratch table of the player model builder (PlayerAppearance.buildModel): the index of each slot's current frame in its frame set, per
 * spot-animation slot of the player's frame state. It is filled and read within one build.
 */
final class FrameIndexes {
    static int[] depthBuffer = new int[16];

    private FrameIndexes() {
    }
}
