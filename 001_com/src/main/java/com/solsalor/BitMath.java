package com.solsalor;

/**
 * Bit counting for the sound output's buffer-size check.
 */
final class BitMath {

    private BitMath() {
    }

    // Returns the number of set bits in i.
    static final int bitCount(int i, int j) {
        try {
            // Each 2-bit field now holds the count of its own two bits.
            i = i - ((i >>> 1) & 0x55555555);
            i = (i & 0x33333333) + ((i >>> 2) & 0x33333333);
            i = (i + (i >>> 4)) & 0xf0f0f0f;
            i = i + (i >>> 8);
            i = i + (i >>> 16);
            // Result unused; divides by zero for some values of j.
            int t = -9 / ((j + 80) / 42);
            // Higher bytes still hold partial sums; the total, at most 32, fits in the low byte,
            // e.g. -1 gives 32.
            return i & 0xff;
        } catch (RuntimeException runtimeexception) {
            System.out.println("method2080 error");
            throw ErrorReporter.wrap(runtimeexception, "uc.E(" + i + "," + j + ")");
        }
    }
}
