package com.solsalor;

/**
 * The second noise volume LutTextures uploads: the first's settings (TileBuffer) with a seed of its
 * own, so that the two tables differ. No file tells this table's own settings, and no file samples
 * either LUT texture yet.
 */
final class SecondaryLutGenerator extends ChunkAllocator {

    SecondaryLutGenerator() {
        super(24, 5, 16, 2, 2, 0.45f);
    }

    @Override
    byte[] allocate(int blockX, int blockY, int blockZ) {
        BufferRegistry.register(blockX, blockZ, blockY);
        return new byte[blockX * blockY * blockZ * 2];
    }
}
