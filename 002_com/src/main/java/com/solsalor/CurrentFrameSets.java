package com.solsalor;

/**
 * Scratch table of the model builder: the frame set of each spot-animation slot's current frame
 * (null when none). A slot index is the index of a spot animation in the array the model builder
 * walks.
 */
final class CurrentFrameSets {
    static final int SLOTS = 16;
    static ModelSetGroup[] frameSets = new ModelSetGroup[SLOTS];

    private CurrentFrameSets() {
    }
}
