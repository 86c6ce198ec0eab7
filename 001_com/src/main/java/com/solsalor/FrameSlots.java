package com.solsalor;

/**
 * Scratch table of the player model builder (PlayerAppearance.buildModel): the frame set of each slot's current frame (null when none), per
 * spot-animation slot of the player's frame state. It is filled and read within one build.
 */
final class FrameSlots {
    static ModelSetGroup[] frames = new ModelSetGroup[16];

    private FrameSlots() {
    }
}
