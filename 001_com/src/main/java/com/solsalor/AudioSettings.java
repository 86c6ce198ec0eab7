package com.solsalor;

/**
 * The audio output's settings: the rate the mixer runs at, whether its blocks are interleaved
 * stereo (left, right) or mono, the priority of the thread that feeds the output (0 makes none,
 * and the output is then fed by nobody), and the music volume (0 to 255).
 */
final class AudioSettings {

    static int sampleRate = 22050;
    static boolean stereo;
    static int mode = Thread.NORM_PRIORITY;
    static int musicVolume = 255;

    private AudioSettings() {
    }
}
