package com.solsalor;

/**
 * Inverse lengths for normalising the surface normal (x, y, 256) of the lighting texture operation
 * (ProjectileRenderer): the entry at x + y * (y + 1) / 2 (x and y 0..255, the slope magnitudes) is
 * 255 * 256 / |(x, y, 256)| as an unsigned byte, so a flat surface gives 255 (the normal's z of 16 *
 * 255 = 4080 in 4.12) and steeper ones give less.
 */
final class NormalLookup {

    static final byte[] inverseLength = new byte[256 * 257 / 2];

    static {
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x <= y; x++) {
                inverseLength[x + y * (y + 1) / 2] = (byte) (int) (65280.0 / Math.sqrt(65536.0 + x * x + y * y));
            }
        }
    }

    private NormalLookup() {
    }
}
