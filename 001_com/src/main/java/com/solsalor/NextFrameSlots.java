package com.solsalor;

/**
 * Scratch table of the player model builder (PlayerAppearance.buildModel): the frame set of each slot's next frame when it tweens (null otherwise), per
 * spot-animation slot of the player's frame state. It is filled and read within one build.
 */
final class NextFrameSlots {
    static ModelSetGroup[] nextFrames = new ModelSetGroup[16];

    private NextFrameSlots() {
    }
}
