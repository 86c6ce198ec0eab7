package com.solsalor;

/**
 * A mixed sound effect as signed 8-bit samples at sampleRate, with loop points as sample indexes
 * (start equal to end means no loop). Streams playing it share load, the work the output charges
 * them in one mixing walk.
 */
final class AudioClip extends HashNode {

    final int sampleRate;
    final byte[] samples;
    final int start;
    final int end;
    int load;

    AudioClip(int sampleRate, byte[] samples, int start, int end) {
        this.sampleRate = sampleRate;
        this.samples = samples;
        this.start = start;
        this.end = end;
    }
}
