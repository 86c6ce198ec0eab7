package com.solsalor;

/**
 * Scratch table of the player model builder (PlayerAppearance.buildModel): the index of each slot's next frame in its frame set (-1 when it does not tween), per
 * spot-animation slot of the player's frame state. It is filled and read within one build.
 */
final class NextFrameIndexes {
    static int[] indexes = new int[16];

    private NextFrameIndexes() {
    }
}
