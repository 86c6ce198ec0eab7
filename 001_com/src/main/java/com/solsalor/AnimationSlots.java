package com.solsalor;

/**
 * Scratch table of the player model builder (PlayerAppearance.buildModel): the sequence of each slot with frames (null once the build is done), per
 * spot-animation slot of the player's frame state. It is filled and read within one build.
 */
final class AnimationSlots {
    static SequenceDefinition[] models = new SequenceDefinition[16];

    private AnimationSlots() {
    }
}
