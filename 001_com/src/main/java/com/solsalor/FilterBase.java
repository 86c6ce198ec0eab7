package com.solsalor;

/**
 * The octave loop of a fractal noise filter (ResonantFilter's superclass): at a texel it takes 2D
 * gradient noise octave by octave, in 4.12 fixed point, and hands each octave's value (about
 * -4096..4096) to processOctave, which weights and combines the octaves its own way.
 * <p>
 * The five settings are the five ints of the noise volume ChunkAllocator, in its order: seed,
 * octaves, period (texels per cell at octave 0), lacunarity (the cell shrinks by it from one octave
 * to the next, to at least one texel) and channels (channel c is its own noise, of seed + c). The
 * noise is that of ToneSynthesizer: one of four diagonal gradients per lattice point (from the
 * permutation table of TextureOperation), blended with the fade curve.
 */
abstract class FilterBase {
    /** The check value processOctave is called with. */
    static final int CHECK = -20975;

    final int seed;
    final int octaves;
    final int period;
    final int lacunarity;
    final int channels;
    /** The permutation table of each channel. */
    private final byte[][] permutations;

    FilterBase(int seed, int octaves, int period, int lacunarity, int channels) {
        this.seed = seed;
        this.octaves = octaves;
        this.period = period;
        this.lacunarity = lacunarity;
        this.channels = channels;
        permutations = new byte[channels][];
        for (int c = 0; c < channels; c++) {
            permutations[c] = TextureOperation.createPermutation(16711935, seed + c);
        }
    }

    /** Takes the noise value of one octave (octave 0 first); check is CHECK. */
    abstract void processOctave(int value, int octave, int check);

    /** Runs the octaves at texel (x, y) of channel. */
    final void filter(int x, int y, int channel) {
        final byte[] permutation = permutations[channel];
        int cell = period;
        for (int octave = 0; octave < octaves; octave++) {
            final int size = Math.max(1, cell);
            processOctave(noise(permutation, (x << 12) / size, (y << 12) / size), octave, CHECK);
            cell /= lacunarity;
        }
    }

    /**
     * Gradient noise at (x, y), both 4.12 (the cell is 4096); the lattice repeats every 256 cells.
     * ToneSynthesizer.interpolate (bi.R) is the same noise (the same four
     * gradients and blends) but private to its op, over the op's own table, with the row hashes and
     * y's fade handed in and a tiling period for x, so this keeps its own form. ResonantFilter.fade,
     * the fade curve in 4.12, gives other values than ToneSynthesizer.fadeTable (up
     * to 10 apart in 3841 of the 4096 steps).
     */
    static int noise(byte[] permutation, int x, int y) {
        final int cellX = x >> 12 & 255;
        final int cellY = y >> 12 & 255;
        final int fracX = x & 4095;
        final int fracY = y & 4095;
        final int rowHash = permutation[cellY] & 255;
        final int nextRowHash = permutation[cellY + 1 & 255] & 255;
        final int nextCellX = cellX + 1 & 255;
        final int fadeX = ToneSynthesizer.fadeTable[fracX];
        final int fadeY = ToneSynthesizer.fadeTable[fracY];
        final int dot00 = dot(permutation[cellX + rowHash], fracX, fracY);
        final int dot10 = dot(permutation[nextCellX + rowHash], fracX - 4096, fracY);
        final int dot01 = dot(permutation[cellX + nextRowHash], fracX, fracY - 4096);
        final int dot11 = dot(permutation[nextCellX + nextRowHash], fracX - 4096, fracY - 4096);
        final int row0 = dot00 + ((dot10 - dot00) * fadeX >> 12);
        final int row1 = dot01 + ((dot11 - dot01) * fadeX >> 12);
        return row0 + ((row1 - row0) * fadeY >> 12);
    }

    /** The offset (x, y) dotted with the diagonal gradient that the low two bits of hash pick. */
    private static int dot(int hash, int x, int y) {
        switch (hash & 3) {
            case 0: return x + y;
            case 1: return y - x;
            case 2: return x - y;
            default: return -x - y;
        }
    }
}
