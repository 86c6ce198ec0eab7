package com.solsalor;

/**
 * A periodic 3D fractal value-noise volume (the lookup tables LutTextures uploads as 3D textures).
 * generate(width, height, depth) takes the array allocate makes for the block (channels bytes per
 * cell, x fastest, then y, then z: the layout of a GL 3D texture and of its 2D slices) and fills the
 * block that allocation registered with BufferRegistry. Each channel is its own noise (seed +
 * channel). Octave o has cells of period / lacunarity^o texels (at least 1) and weight
 * persistence^o; the lattice wraps at the block's edges, so the volume tiles.
 */
abstract class ChunkAllocator {
    private final int seed;
    private final int octaves;
    private final int period;
    private final int lacunarity;
    private final int channels;
    private final float persistence;

    ChunkAllocator(int seed, int octaves, int period, int lacunarity, int channels, float persistence) {
        this.seed = seed;
        this.octaves = octaves;
        this.period = period;
        this.lacunarity = lacunarity;
        this.channels = channels;
        this.persistence = persistence;
    }

    /** Makes the array of a width by height by depth block and registers the block. */
    abstract byte[] allocate(int blockX, int blockY, int blockZ);

    /** The noise volume, values 0..255 in each channel of each cell. */
    byte[] generate(int width, int height, int depth) {
        final byte[] data = allocate(width, height, depth);
        final int w = BufferRegistry.width;
        final int h = BufferRegistry.height;
        final int d = BufferRegistry.depth;
        float total = 0.0f;
        float amplitude = 1.0f;
        for (int o = 0; o < octaves; o++) {
            total += amplitude;
            amplitude *= persistence;
        }
        final float[] sum = new float[w * h * d];
        for (int c = 0; c < channels; c++) {
            java.util.Arrays.fill(sum, 0.0f);
            amplitude = 1.0f;
            int cell = period;
            for (int o = 0; o < octaves; o++) {
                addOctave(sum, w, h, d, Math.max(1, cell), seed + c, o, amplitude);
                amplitude *= persistence;
                cell /= lacunarity;
            }
            for (int i = 0; i < sum.length; i++) {
                int value = (int) (sum[i] / total * 255.0f);
                data[i * channels + c] = (byte) (value < 0 ? 0 : Math.min(value, 255));
            }
        }
        return data;
    }

    /** Adds one octave of smoothed lattice values (cells of cell texels) times amplitude to sum. */
    private static void addOctave(float[] sum, int w, int h, int d, int cell, int seed, int octave, float amplitude) {
        final int nx = Math.max(1, w / cell);
        final int ny = Math.max(1, h / cell);
        final int nz = Math.max(1, d / cell);
        int i = 0;
        for (int z = 0; z < d; z++) {
            final float fz = (float) z * nz / d;
            final int z0 = (int) fz;
            final float tz = smooth(fz - z0);
            for (int y = 0; y < h; y++) {
                final float fy = (float) y * ny / h;
                final int y0 = (int) fy;
                final float ty = smooth(fy - y0);
                for (int x = 0; x < w; x++) {
                    final float fx = (float) x * nx / w;
                    final int x0 = (int) fx;
                    final float tx = smooth(fx - x0);
                    float v00 = lerp(lattice(seed, octave, x0, y0, z0, nx, ny, nz), lattice(seed, octave, x0 + 1, y0, z0, nx, ny, nz), tx);
                    float v10 = lerp(lattice(seed, octave, x0, y0 + 1, z0, nx, ny, nz), lattice(seed, octave, x0 + 1, y0 + 1, z0, nx, ny, nz), tx);
                    float v01 = lerp(lattice(seed, octave, x0, y0, z0 + 1, nx, ny, nz), lattice(seed, octave, x0 + 1, y0, z0 + 1, nx, ny, nz), tx);
                    float v11 = lerp(lattice(seed, octave, x0, y0 + 1, z0 + 1, nx, ny, nz), lattice(seed, octave, x0 + 1, y0 + 1, z0 + 1, nx, ny, nz), tx);
                    sum[i++] += amplitude * lerp(lerp(v00, v10, ty), lerp(v01, v11, ty), tz);
                }
            }
        }
    }

    /** The value 0..1 at a lattice point; the lattice wraps at nx, ny, nz. */
    private static float lattice(int seed, int octave, int x, int y, int z, int nx, int ny, int nz) {
        int hash = seed * 0x27d4eb2d ^ octave * 0x165667b1 ^ (x % nx) * 0x3c6ef372 ^ (y % ny) * 0x1b873593 ^ (z % nz) * 0x68e31da4;
        hash ^= hash >>> 15;
        hash *= 0x2c1b3c6d;
        hash ^= hash >>> 12;
        hash *= 0x297a2d39;
        hash ^= hash >>> 15;
        return (hash & 0xffffff) / (float) 0xffffff;
    }

    private static float smooth(float t) {
        return t * t * (3.0f - 2.0f * t);
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
