package com.solsalor;

/**
 * The block a noise volume's allocate made last (TileBuffer.allocate registers it), which
 * ChunkAllocator.generate then fills.
 */
final class BufferRegistry {
    static int width;
    static int height;
    static int depth;

    private BufferRegistry() {
    }

    static void register(int blockWidth, int blockDepth, int blockHeight) {
        width = blockWidth;
        depth = blockDepth;
        height = blockHeight;
    }
}
