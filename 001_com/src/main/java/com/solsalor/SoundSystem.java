package com.solsalor;

import java.awt.Component;

/**
 * The client's audio: one output fed by the sound mixer, into which the music player plays. With
 * no sound device the output is the bare OutputBuffer, which takes the mixer and plays nothing.
 */
final class SoundSystem {

    static JingleSequence mixer;
    static OutputBuffer output;
    // The audio's cache archives, set by the start-up: the synthesised sound effects, the Vorbis
    // samples, the music's instrument patches and the music.
    static Archive soundArchive;
    static Archive sampleArchive;
    static Archive patchArchive;
    static Archive musicArchive;

    private SoundSystem() {
    }

    /**
     * Opens the output (2048 samples buffered, slot 0) on component and starts the mixer and the
     * music player; once only.
     */
    static void start(CacheManager cacheManager, Component component) {
        if (output != null) {
            return;
        }
        output = BufferManager.createBuffer(2048, cacheManager, component, 0, 14);
        mixer = new JingleSequence();
        SoundClient.player = new SoundClient();
        mixer.addNode(SoundClient.player);
        output.setSink(0, mixer);
    }
}
