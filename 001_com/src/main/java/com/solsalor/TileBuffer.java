/*
 * Allocates two bytes per block cell and registers the dimensions, passing the Y and Z sizes
 * swapped.
 */
package com.solsalor;

final class TileBuffer extends ChunkAllocator {

	/** Buffer used */
	private byte[] data;

	public TileBuffer() {
		super(12, 5, 16, 2, 2, 0.45f);
	}

	byte[] allocate(int blockX, int blockY, int blockZ) {
		data = new byte[blockX * blockY * blockZ * 2];
		BufferRegistry.register(blockX, blockZ, blockY);
		return data;
	}
}
