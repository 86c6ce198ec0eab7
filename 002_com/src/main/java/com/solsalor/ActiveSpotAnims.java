package com.solsalor;

/**
 * Scratch table of the model builder: the sequence of each spot-animation slot being applied. A
 * slot index is the index of a spot animation in the array the model builder walks.
 */
final class ActiveSpotAnims {
    static final int SLOTS = 16;
    static SequenceDefinition[] sequences = new SequenceDefinition[SLOTS];

    private ActiveSpotAnims() {
    }
}
