package com.solsalor;

/**
 * The audio output's settings: the rate the mixer runs at, whether its blocks are interleaved
 * stereo (left, right) or mono, and the music volume (0 to 255) the music player starts at.
 */
final class AudioSettings {

    static int sampleRate = 22050;
    static boolean stereo;
    static int mode;
    static int musicVolume = 255;

    private AudioSettings() {
    }
}
