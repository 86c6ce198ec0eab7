/*
 * Scene helpers that share static state. Each method rethrows any RuntimeException through
 * ErrorReporter.wrap, with a tag built from its arguments. clearAndLoadPlane flushes the audio,
 * network and event queues before scanTiles rebuilds SceneHolder.scene from packed chunk
 * descriptors. loadObject queues a path toward a clicked object, and reset drops the static
 * references.
 */
package com.solsalor;

final class SceneLoader extends BaseScene {

	static RenderState renderState;

	/**
	 * Volatile, so a write from one thread is seen by loops that read it on another.
	 */
	static volatile boolean running = true;
	
	static int sceneVersion;
	
	static AdvancedMemoryCache objectCache = new AdvancedMemoryCache(64);

	static long[] timestamps = new long[100];

	static boolean loaded = false;

	static int loadCount = 0;

	static int errorCount = 0;

	static int currentIndex;

	static String separator = ".";

	static String friendListFullMessage = "Your friend list is full. Max of 400 users.";

	static int[] flags = new int[32];

	static int frameIndex = 0;

	static GpuScene[] gpuScenes;
	
	static void clearSprites(int mode) {
		try {
			// Only mode 0 clears the sprite cache; any other mode does nothing.
			if (mode == 0)
				SpriteCache.sprites.clearAll();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"t.H(" + mode + ')');
		}
	}

	static void renderObjects(int plane, int offsetX, int offsetY, int rotation, int tileX, int tileY) {
		Widget2[] widgets = ObjectTable.widgets;
		// The double complement is index < widgets.length.
		for (int index = 0; ~index > ~widgets.length; index++) {
			Widget2 widget = widgets[index];
			// ~type == -3 selects widgets of type 2 only.
			if (null != widget && ~widget.type == -3) {
				// World coordinates are the tile offset from the map base times 128, plus the fine
				// offset; tileX - baseX = 3 with x = 10 gives 394.
				Projection.project(plane >> 1, tileX, (-Camera.baseY + widget.tileY << 7) + widget.x, widget.height * 2, offsetY >> 1,
						widget.y + ((widget.tileX - MapOrigin.baseX << 7)), rotation);
				// Only drawn when projected on screen, and during half of every 20-cycle period
				if (-1 < ProjectedX.screenX && ~(ErrorReporter.loopCycle % 20) > -11)
					ChannelMixer.models[widget.modelIndex].drawModel(-12 + offsetX + ProjectedX.screenX,
							tileY - 28 + ProjectedY.screenY);
			}
		}
	}

	static void clearAndLoadPlane(byte guard) {
		try {
			Audio.mixer.flush();
			Network.channel.flush();
			Events.queue.flush();
			if (guard <= 122)
				scanTiles(true, (byte) -76);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"t.G(" + guard + ')');
		}
	}

	static void scanTiles(boolean requireEmpty, byte guard) {
		try {
			int junk = 85 % ((-17 - guard) / 59);
			byte[][] regionFiles;
			int planeCount;
			if (RegionLoadState.singlePlane && requireEmpty) {
				regionFiles = SinglePlaneRegions.files;
				planeCount = 1;
			} else {
				planeCount = 4;
				regionFiles = AllPlaneRegions.files;
			}
			// The loop runs while plane < planeCount, so one plane in single-plane mode and four
			// otherwise.
			for (int plane = 0; ~planeCount < ~plane; plane++) {
				LayerBuffer.flushLayer();
				for (int chunkX = 0; 13 > chunkX; chunkX++) {
					// Together with the chunkX loop, this covers a 13 by 13 grid of 8-tile chunks.
					for (int chunkY = 0; ~chunkY > -14; chunkY++) {
						int chunkData = ObjectDefinition.collisionFlags[plane][chunkX][chunkY];
						// A descriptor of -1 marks an empty chunk and is skipped.
						if (0 != ~chunkData) {
							// Packed chunk: plane, rotation and source chunk coordinates
							int chunkPlane = chunkData >> 24 & 3;
							if (!requireEmpty || chunkPlane == 0) {
								int chunkRotation = (6 & chunkData) >> 1;
								int sourceX = chunkData >> 14 & 0x3ff;
								int sourceY = 0x7ff & chunkData >> 3;
								// The region id packs sourceX / 8 into the high byte; sourceX 400
								// and sourceY 396 give 50 << 8 + 49 = 12849.
								int regionId = sourceY / 8 + (sourceX / 8 << 8);
								for (int regionIndex = 0; MapRegions.regionIds.length > regionIndex; regionIndex++) {
									if (~MapRegions.regionIds[regionIndex] == ~regionId && regionFiles[regionIndex] != null) {
										// The destination is the chunk's tile origin in the scene,
										// and the source is the chunk's tile offset inside its
										// region.
										RegionLoader.loadRegion(SceneHolder.scene, plane, regionFiles[regionIndex], chunkPlane, chunkRotation, 8 * chunkX, 8 * chunkY,
												requireEmpty, 8 * (sourceX & 7), (7 & sourceY) * 8,
												(byte) -54);
										// Only the first listed region with loaded data is used
										// for a chunk.
										break;
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"t.J(" + requireEmpty + ',' + guard + ')');
		}
	}

	static boolean loadObject(byte guard, long hash, int targetY, int targetX) {
		try {
			// Unpack object type, rotation and id from the hash
			int objectType = (int) hash >> 14 & 0x1f;
			if (guard != 39)
				clearSprites(-62);
			int rotation = (int) hash >> 20 & 3;
			int objectId = (int) (hash >>> 32) & 0x7fffffff;
			// -12 != ~objectType tests objectType != 11, so types 10, 11 and 22 take the
			// definition-size path.
			if (objectType != 10 && -12 != ~objectType && objectType != 22)
				ScriptVar.checkMode(Client.localPlayer.pathY[0], rotation, 0, true, 0, targetX, 0, 1 + objectType, 2, targetY,
						Client.localPlayer.pathX[0]);
			else {
				ObjectDefinition definition = ObjectDefinition.getDefinition(objectId);
				int sizeX;
				int sizeY;
				// For rotations 1 and 3 the definition's sizes are swapped.
				if (~rotation == -1 || ~rotation == -3) {
					sizeX = definition.sizeX;
					sizeY = definition.sizeY;
				} else {
					sizeX = definition.sizeY;
					sizeY = definition.sizeX;
				}
				int mapAreaId = definition.clipType;
				// For a nonzero rotation, the 4-bit clip mask is rotated left; mask 1 with
				// rotation 1 becomes 2.
				if (-1 != ~rotation)
					mapAreaId = (mapAreaId << rotation & 0xf) + (mapAreaId >> (-rotation + 4));
				ScriptVar.checkMode(Client.localPlayer.pathY[0], 0, sizeX, true, mapAreaId, targetX, sizeY, 0, 2, targetY,
						Client.localPlayer.pathX[0]);
			}
			// These assignments run after either path is queued, and the method always reports
			// success.
			MarkerState.markerX = InputState.clickX;
			LoadTracker.loaded = 0;
			SceneState.state = 2;
			SceneWallObject.volume = VolumeSettings.currentVolume;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"t.D(" + guard + ',' + hash + ',' + targetY + ',' + targetX + ')');
		}
	}

	public static void reset(byte guard) {
		try {
			int junk = 58 % ((guard - 7) / 43);
			// The static references are released, and the renderer is reset only when one exists.
			renderState = null;
			friendListFullMessage = null;
			gpuScenes = null;
			if (Client.renderer != null)
				Client.renderer.reset();
			flags = null;
			objectCache = null;
			timestamps = null;
			separator = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"t.F(" + guard + ')');
		}
	}

}
