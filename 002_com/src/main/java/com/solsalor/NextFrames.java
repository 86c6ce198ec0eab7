package com.solsalor;

/**
 * Scratch table of the model builder: the index within its frame set of each slot's next frame (-1
 * when not tweened). A slot index is the index of a spot animation in the array the model builder
 * walks.
 */
final class NextFrames {
    static final int SLOTS = 16;
    static int[] frames = new int[SLOTS];

    private NextFrames() {
    }
}
