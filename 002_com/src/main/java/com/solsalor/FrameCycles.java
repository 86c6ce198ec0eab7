package com.solsalor;

/**
 * Scratch table of the model builders: the cycle reached within each slot's current frame (0 when
 * not tweened). A slot index is the index of a spot animation in the array the model builder
 * walks.
 */
final class FrameCycles {
    static final int SLOTS = 16;
    static int[] cycles = new int[SLOTS];

    private FrameCycles() {
    }
}
