package com.solsalor;

import java.util.Random;

/**
 * Builds the shared tables of the map lights.
 */
final class TableBuilder {

    private TableBuilder() {
    }

    /**
     * Fills NoiseTable.values with 2048 values from 0 to 4095 drawn from a fixed seed, so every
     * light with a noise shape flickers the same way on every run. The guard is not used.
     */
    static void buildNoiseTable(byte guard) {
        Random random = new Random(2048L);
        int[] values = new int[2048];
        for (int i = 0; i < values.length; i++) {
            values[i] = random.nextInt(4096);
        }
        NoiseTable.values = values;
    }
}
