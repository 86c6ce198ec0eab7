package com.solsalor;

/**
 * Scratch table of the model builder: the frame set of each slot's next frame (null when not
 * tweened). A slot index is the index of a spot animation in the array the model builder walks.
 */
final class NextFrameSets {
    static final int SLOTS = 16;
    static ModelSetGroup[] frameSets = new ModelSetGroup[SLOTS];

    private NextFrameSets() {
    }
}
