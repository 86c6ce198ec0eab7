/*
 * Builds a binary mask from one monochrome input row, with samples inside an inclusive level range
 * set to 4096 and all others set to 0. decode sets either bound from a buffer and clears the
 * shared image and model caches first unless told to keep them. A static helper decodes each
 * loaded region's bytes into a world view, offset from the view's base.
 */
package com.solsalor;

final class LevelRangeFilter extends TextureOperation {

	private int maxLevel;
	private int minLevel;
	static int[] loadedIds;
	static final boolean[] visited;
	static int[] slotIndexes;
	static boolean dirty;
	static int[] activeModels;
	static int loadCount;

	public LevelRangeFilter() {
		super(1, true);
		this.minLevel = 0;
		// The default range matches the 0..4096 intensity scale used below, so inputs on that
		// scale pass until decode narrows it.
		this.maxLevel = 4096;
	}

	static void clearCaches(boolean clearSlots) {
		try {
			ImageCache.instance.clear();
			ModelCache.cache.clear();
			if (clearSlots) {
				// Only the slot indexes are dropped; visited and loadedIds keep their contents.
				slotIndexes = null;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ca.B(" + clearSlots + ")");
		}
	}

	@Override
	int[] getMonochromeOutput(int row, byte check) {
		try {
			// Throws ArithmeticException when check lies between -5 and 65
			int divisorCheck = 69 / ((check - 30) / 36);
			int[] output = monoCache.getRow(-16409, row);
			// When not updated, the row from getRow is returned unchanged.
			if (monoCache.dirty) {
				int[] input = getMonochromeInput(0, row, 32755);

				for (int index = 0; index < TextureOperation.width; ++index) {
					int value = input[index];
					// Values inside [minLevel, maxLevel] become full intensity
					output[index] = this.minLevel <= value && value <= this.maxLevel ? 4096 : 0;
				}
			}

			return output;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ca.D(" + row + ',' + check + ')');
		}
	}

	@Override
	void decode(int opcode, Buffer buffer, boolean keepCaches) {
		try {
			if (!keepCaches) {
				clearCaches(true);
			}

			// ~opcode equals -1 only when opcode is 0, so opcode 0 sets the lower bound; opcodes
			// other than 0 and 1 change nothing.
			if (~opcode == -1) {
				this.minLevel = buffer.readUnsignedShort();
			} else if (opcode == 1) {
				this.maxLevel = buffer.readUnsignedShort();
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ca.A(" + opcode + ',' + (buffer != null ? "{...}" : "null") + ',' + keepCaches + ')');
		}
	}

	static {
		visited = new boolean[750];
		dirty = false;
		loadCount = 0;
		loadedIds = new int[750];
		slotIndexes = new int[50];
	}

	static void loadRegions(boolean alternate, WorldView view) {
		// The loop length comes from chunkData even when the extended array is read, so that array
		// must be at least as long.
		int count = RegionData.chunkData.length;
		byte[][] regionData;
		if (SceneTiles.extendedMode && alternate) {
			regionData = ExtendedMapData.mapData;
		} else {
			regionData = RegionData.chunkData;
		}

		for (int index = 0; index < count; ++index) {
			byte[] data = regionData[index];
			if (data != null) {
				// Each sampleBuffer entry packs region x above bit 8 and y in the low 8 bits;
				// 0x3204 gives x = 3200 - baseX and y = 256 - baseY.
				int x = -view.baseX + 64 * (SoundStream.sampleBuffer[index] >> 8);
				int y = (SoundStream.sampleBuffer[index] & 255) * 64 - view.baseY;
				MenuProcessor.flushNetwork(false);
				RegionLoader.decodeRegion(view.collisionMaps, alternate, 0, y, 4, x, 0, data, SoundStream.sampleBuffer[index], view);
			}
		}

	}

}
