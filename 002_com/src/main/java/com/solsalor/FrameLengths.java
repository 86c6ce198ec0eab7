package com.solsalor;

/**
 * Scratch table of the model builder: the length of each slot's current frame (0 when not
 * tweened). A slot index is the index of a spot animation in the array the model builder walks.
 */
final class FrameLengths {
    static final int SLOTS = 16;
    static int[] lengths = new int[SLOTS];

    private FrameLengths() {
    }
}
