/*
 * Decodes and caches per-id entries from archive 31, each holding two offsets and two scales.
 * getSprite checks Caches.spriteCache first, then reads the file and decodes opcodes until zero;
 * clearCache nulls the shared static buffers.
 */
package com.solsalor;

public final class Compressor {
	static AbstractSprite sprite;
	static AbstractSprite defaultSprite = null;
	public static int[] pixelBuffer = new int[6000];
	static int scale = 100;
	static int[] rowBuffer = new int[800];
	static int tick;
	int offsetX = 0, scaleX = 2048, offsetY = 0, scaleY = 2048;

	// Returns the cached entry for the id, decoding it from archive 31 on a miss.
	static Compressor getSprite(int i) {
		Compressor pc = (Compressor) Caches.spriteCache.get(i);
		if (pc != null)
			return pc;
		byte abyte0[] = Archive.configs.getFile(31, i);
			// A missing file still yields a cached entry, keeping defaults of offsets 0 and scales
			// 2048.
			pc = new Compressor();
		if(abyte0 != null)
		pc.decode(new Buffer(abyte0));
		Caches.spriteCache.put(pc, i);
		return pc;
	}

	public static void clearCache() {
		pixelBuffer = null;
		rowBuffer = null;
		sprite = null;
	}

	void decode(Buffer stream) {
	// Opcode 0 ends the entry; any other opcode is handed to readOption.
	while (true) {
	int i = stream.readOpcode();
	if (i == 0)
	return;
	readOption(stream, i);
	}
	}

	private void readOption(Buffer buffer, int i) {
		if (i == 1)
			offsetX = buffer.readOpcode();
		else if (i == 2)
			scaleY = buffer.readScale();
		else if (i == 3)
			scaleX = buffer.readScale();
		else if (i == 4)
			offsetY = buffer.readOffsetY();
	}
}
