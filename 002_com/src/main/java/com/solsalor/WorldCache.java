/*
 * Holds static grid, position and sprite caches for the scene, with helpers that drop those
 * caches, check whether a tile's corners are visible, release cached models and frames, act on a
 * player found by name, and build the scene renderer. Each method wraps any RuntimeException with
 * a tag naming the method and its arguments before rethrowing.
 */
package com.solsalor;

final class WorldCache {
	static GridCell[][][] gridCells;
	static int[] posX = new int[50];
	static int[] posY = new int[50];
	static int[] posZ = new int[50];
	static CacheEntry[] entries = new CacheEntry[14];
	static int[] counts = new int[5];

	/**
	 * Sets every static reference field to null, so later use before reassignment throws
	 * NullPointerException; frameCount keeps its value.
	 */
	public static void unload(byte b) {
		try {
			counts = null;
			gridCells = null;
			formatPattern = null;
			rectDebugPrefix = null;
			posX = null;
			posY = null;
			posZ = null;
			entries = null;
			spriteCache = null;
		} catch (RuntimeException e) {
			throw Region.wrapException(e, "wh.B(" + b + ")");
		}
	}

	static void resetSprites(int value) {
		try {
			// The sprite cache is dropped only when value is below 60, but the shared cache is
			// cleared in every case.
			if (value < 60) {
				spriteCache = null;
			}

			GlobalTimer.cache.clearAll();
		} catch (RuntimeException e) {
			throw Region.wrapException(e, "wh.F(" + value + ")");
		}
	}

	// True when all four corners of the tile, raised by the given height, pass the view check.
	static boolean canPlaceArea(int index, int tileX, int tileY, int size) {
		// Returns early when the tile itself rejects placement, skipping all four visibility
		// checks.
		if (!LocationTileType.canPlace(index, tileX, tileY)) {
			return false;
		} else {
			// Shifting by 7 gives world units of 128 per tile: tileX 3 becomes 384, so the corners
			// are tested at 385 and 511, one unit inside each edge. Heights are also read at tileX
			// + 1 and tileY + 1, so both must lie inside tileHeights.
			int x = tileX << 7;
			int y = tileY << 7;
			return SceneView.isVisible(x + 1, Region.tileHeights[index][tileX][tileY] + size, y + 1)
					&& SceneView.isVisible(x + 128 - 1, Region.tileHeights[index][tileX + 1][tileY] + size, y + 1)
					&& SceneView.isVisible(x + 128 - 1, Region.tileHeights[index][tileX + 1][tileY + 1] + size,
							y + 128 - 1)
					&& SceneView.isVisible(x + 1, Region.tileHeights[index][tileX][tileY + 1] + size, y + 128 - 1);
		}
	}

	static void updateIndexed(int base, int index) {
		try {
			ResourceCache.models.release(index);
			// Models are always released for the index; frames are released only when base is
			// exactly -1045.
			if (base == -1045) {
				FrameCache.frames.release(index);
			}
		} catch (RuntimeException e) {
			throw Region.wrapException(e, "wh.E(" + base + "," + index + ")");
		}
	}

	static void processPlayerName(int base, int index, String name) {
		try {
			boolean found = false;
			// Scans from the given index up to Players.count and stops at the first match,
			// ignoring case. It skips null slots, the local player and players without a username.
			for (int j = index; j < Players.count; j++) {
				Player player = Client.players[Client.playerIndices[j]];
				if (null != player && player != Client.localPlayer && null != player.username
						&& player.username.equalsIgnoreCase(name)) {
					found = true;
					// Walks toward the matched player before any packet is written.
					Pathfinder.walkTo(Client.localPlayer.pathX[0], 0, 1, false, 0, player.pathY[0], 1, 0, 2,
							player.pathX[0], Client.localPlayer.pathY[0]);
					// Bases 1 and 4 send opcode 68 with the base and the player index. Bases 5, 6
					// and 7 send their own opcodes. Any other base sends nothing after the walk.
					if (1 != base && base != 4) {
						if (4 != base) {
							if (5 != base) {
								if (base != 6) {
									if (base == 7) {
										Network.outBuffer.writeOpcode(114);
										Network.outBuffer.writeShort(Client.playerIndices[j]);
									}
								} else {
									Network.outBuffer.writeOpcode(133);
									Network.outBuffer.writeShortA(Client.playerIndices[j]);
								}
							} else {
								Network.outBuffer.writeOpcode(4);
								Network.outBuffer.writeShortA(Client.playerIndices[j]);
							}
						} else {
							Network.outBuffer.writeOpcode(180);
							Network.outBuffer.writeShort(Client.playerIndices[j]);
						}
					} else {
						Network.outBuffer.writeOpcode(68);
						Network.outBuffer.writeShort(base);
						Network.outBuffer.writeShort(Client.playerIndices[j]);
					}
					break;
				}
			}

			// A null or whitespace-only name that matches nobody adds no chat message.
			if (!found && name != null && name.trim().length() > 0) {
				ChatMessages.addMessage("", MenuHandler.playerNotFoundMessage + name, 0);
			}
		} catch (RuntimeException e) {
			throw Region.wrapException(e,
					"wh.D(" + base + "," + index + "," + (name != null ? "{...}" : "null") + ")");
		}
	}

	static ModelLoader createModelLoader(boolean isGpu) {
		ModelLoader loader;
		// Both renderers are built from the same archive and first table entries.
		if (RenderOptions.useStandardScene) {
			loader = new StandardScene(SceneAssets.archive, TextureLoader.instance, Palette.tables[0],
					LightTables.values[0], ShadeTables.entries[0], FogTables.values[0], DepthTables.values[0],
					RenderConfig.settings);
		} else {
			loader = new GpuScene(SceneAssets.archive, TextureLoader.instance, Palette.tables[0],
					LightTables.values[0], ShadeTables.entries[0], FogTables.values[0], DepthTables.values[0],
					RenderConfig.settings);
			// Setup runs only for the GPU scene, and only when the client is in GPU mode and the
			// caller passed false.
			if (Client.isGpuMode && !isGpu && loader != null) {
				((GpuScene) loader).setup();
			}
		}

		// Scene state is reset after construction on either path.
		Client.resetSceneState();
		return loader;
	}

	int tag;
	byte[] dataA;
	int offsetX;
	int offsetY;
	int width;
	int height;
	byte[] dataB;
	int size;
	int cursor;
	static AbstractSprite[] spriteCache;
	static String rectDebugPrefix = "rect_debug=";
	static int frameCount = 0;
	static String formatPattern = "%2";
}
