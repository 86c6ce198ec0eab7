package com.solsalor;

/**
 * The noise wave of the flickering map lights: one value per step of the 2048-step cycle, from 0
 * to 4095, which ToneSynth halves into its 0..2048 intensity scale (shape 3). TableBuilder fills it
 * before the first light is made.
 */
final class NoiseTable {

    static int[] values;

    private NoiseTable() {
    }
}
