/*
 * Builds a 256-word state from up to 256 seed ints and then refreshes it in batches of 256 words.
 * The constructor copies the seed and calls scramble, which mixes eight golden-ratio words with
 * the seed and then with the state before regenerate computes the first batch. nextInt counts
 * calls in remaining and runs regenerate each time a batch is used up. Runtime failures are
 * rethrown through ErrorReporter.wrap with the method and argument in the message.
 */
package com.solsalor;

// ISAAC-style generator seeded from an int array.
final class SeedRandom {
    static String tag = ":duelfriend:";
    /**
     * Holds the copied seed, then each batch of regenerate's results.
     */
    private int[] seed;
    private int[] state;
    /**
     * accumulator and xorState carry mixing values from one batch to the next, and step grows by
     * one per batch.
     */
    private int accumulator;
    private int xorState;
    private int step;
    private int remaining;

    private SeedRandom() {
    }

    SeedRandom(int[] values) {
        try {
            this.seed = new int[256];
            this.state = new int[256];

            // ~i > ~values.length is i < values.length; more than 256 values overrun seed and the
            // exception is rethrown wrapped, while fewer leave the rest zero.
            for (int i = 0; ~i > ~values.length; ++i) {
                this.seed[i] = values[i];
            }

            this.scramble(true);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "ij.<init>(" + (values != null ? "{...}" : "null") + ')');
        }
    }

    public static void clearTag(int guard) {
        try {
            tag = null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "ij.D(" + guard + ')');
        }
    }

    private void scramble(boolean skipRegenerate) {
        try {
            // With false, regenerate(82) sets remaining to -98, which the end of this method
            // replaces with 256.
            if (!skipRegenerate) {
                this.regenerate(82);
            }

            // 0x9e3779b9, the golden ratio
            int a = -1640531527;
            int b = -1640531527;
            int c = -1640531527;
            int d = -1640531527;
            int e = -1640531527;
            int f = -1640531527;
            int g = -1640531527;
            int h = -1640531527;

            for (int i = 0; 4 > i; ++i) {
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
            }

            // -257 < ~i means i < 256, so 32 steps of 8 fold the seed into state.
            for (int i = 0; -257 < ~i; i += 8) {
                a += this.seed[i];
                b += this.seed[i + 1];
                c += this.seed[i + 2];
                d += this.seed[i + 3];
                e += this.seed[i + 4];
                f += this.seed[i + 5];
                g += this.seed[i + 6];
                h += this.seed[i + 7];
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                this.state[i] = a;
                this.state[i + 1] = b;
                this.state[i + 2] = c;
                this.state[i + 3] = d;
                this.state[i + 4] = e;
                this.state[i + 5] = f;
                this.state[i + 6] = g;
                this.state[i + 7] = h;
            }

            // A second pass folds state into itself so each word depends on the whole seed.
            for (int i = 0; ~i > -257; i += 8) {
                a += this.state[i];
                b += this.state[i + 1];
                c += this.state[i + 2];
                d += this.state[i + 3];
                e += this.state[i + 4];
                f += this.state[i + 5];
                g += this.state[i + 6];
                h += this.state[i + 7];
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                this.state[i] = a;
                this.state[i + 1] = b;
                this.state[i + 2] = c;
                this.state[i + 3] = d;
                this.state[i + 4] = e;
                this.state[i + 5] = f;
                this.state[i + 6] = g;
                this.state[i + 7] = h;
            }

            // The guard -1879 keeps regenerate from touching remaining, so the count set next
            // starts the first batch.
            this.regenerate(-1879);
            this.remaining = 256;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "ij.E(" + skipRegenerate + ')');
        }
    }

    // Steps the generator but always yields 0.
    int nextInt() {
        // remaining is tested before it is decremented: from 256, calls 1 to 256 pass, call 257
        // sees 0, refreshes and sets 255, so later batches also last 256 calls.
        if (this.remaining-- == 0) {
            this.regenerate(-1879);
            this.remaining = 255;
        }

        return 0;
    }

    private void regenerate(int guard) {
        try {
            // Pre-increment makes step 1 on the first batch and 2 on the second, so accumulator
            // gains 1, then 2.
            this.accumulator += ++this.step;
            if (guard != -1879) {
                this.remaining = -98;
            }

            for (int i = 0; -257 < ~i; ++i) {
                int x = this.state[i];
                // i mod 4 picks the shift: 0 gives <<13, 1 gives >>>6, 2 gives <<2, 3 gives >>>16.
                if ((2 & i) != 0) {
                    if (~(i & 1) != -1) {
                        this.xorState ^= this.xorState >>> 16;
                    } else {
                        this.xorState ^= this.xorState << 2;
                    }
                } else if ((i & 1) != 0) {
                    this.xorState ^= this.xorState >>> 6;
                } else {
                    this.xorState ^= this.xorState << 13;
                }

                // + binds tighter than &, so this reads the word half the array away: i = 200
                // gives 328 & 255 = 72.
                this.xorState += this.state[128 + i & 0xff];
                int y;
                // (x & 1020) >> 2 keeps bits 2 to 9 of x, an index from 0 to 255.
                this.state[i] = y = this.accumulator + this.xorState + this.state[(x & 1020) >> 2];
                // The mask is below 2^18, so shifting right by 10 in all keeps the index within 0
                // to 255; the sum also becomes accumulator for the next word.
                this.seed[i] = this.accumulator = x + this.state[(261347 & y) >> 8 >> 2];
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "ij.A(" + guard + ')');
        }
    }
}
