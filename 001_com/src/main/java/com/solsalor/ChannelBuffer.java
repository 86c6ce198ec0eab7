package com.solsalor;

/**
 * The keys one program strikes in a piece of music: notes[key] is 1 once a note on with a
 * velocity above zero has been seen for it. MidiSequence keys these by program.
 */
final class ChannelBuffer extends HashNode {

    final byte[] notes;

    ChannelBuffer(byte[] notes) {
        this.notes = notes;
    }
}
