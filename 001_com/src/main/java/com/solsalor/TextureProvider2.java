package com.solsalor;

import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Set;

import net.runelite.api.Texture;

final class TextureProvider2 implements ExtendedTextureProvider {

	public static final int[] lookupIds = {5654, 40269, 6183, 4636, 6678, 6024, 2473, 7057, 12818, 5927, 8233, 5155, 18, 32847, 5295, 47161, 6934, 39640, 9534, 5405,
			5662, 6673, 4512, 7446, 40269, 29101, 81, 5648, 21534, 13862, 12698, 6089, 5541, 5009, 9443, 7484, 3733, 32, 6740, 13482, 6089, 10128, 8295, 10290,
			41, 9256, 3119, 8403, 6434, 5592, 9380, 5679, 41072, 35049, 0, 14483, 709, 108, 3747, 3875, 12818, 43086, 73, 58, 61, 55339, 55350, 61, 45, 43048,
			43038, 66, 43017, 63, 36, 41, 55337, 54, 61, 55355, 32781, 50, 57, 70, 43066, 55346, 55342, 51, 42};

	public static final HashMap<Integer, Integer> idRemapPrimary = new HiddenIdMap();
	public static final HashMap<Integer, Integer> idRemapSecondary = new WidgetIdMap();

	/**
	 * NPC ids that processNpcs skips while Client.hideListedNpcs is on.
	 */
	private static final Set<Integer> hiddenNpcIds = ImmutableSet.of(10878, 10881, 10884, 10879, 10882, 10885, 10880, 10883, 10886);
	public static boolean disableCaches;
	private static final Set<Integer> alwaysLoadedIds = ImmutableSet.of(15, 51, 90, 89, 43, 59, 91, 194, 190, 203, 202, 42);
	private static final Set<Integer> legacyTextureIds = ImmutableSet.of(66, 58, 70);
	/**
	 * Consulted only in GPU mode when Client.revision is above 474.
	 */
	private static final Set<Integer> gpuExcludedIds = ImmutableSet.of(66, 58, 77, 78, 69, 64, 56, 63, 70, 72, 83, 67, 75, 68);
	static int[] cachedIds;
	static BasicSprite[] cachedSprites;
	static EntryLoader[] cachedModels = new EntryLoader[50];
	static int cacheCount;

	private final boolean[] alwaysVisibleFlags;
	private final Archive scene;
	private final boolean[] solidFlags;
	private final byte[] tileOverlays;
	private final Archive archive;
	private final boolean[] occludeFlags;
	private final byte[] tileUnderlays;
	private final boolean[] validFlags;
	private final boolean[] blockFlags;
	private final short[] tileBrightness;
	private final byte[] tileSettings;
	private final byte[] tileOpacity;
	public NodeHashTable textureCache;
	private boolean forceLoad;
	private NodeHashTable secondaryCache;
	private int textureCount;
	private final RasterTexture[] textures = new RasterTexture[textureCount];

	TextureProvider2(Archive archive, Archive source, Archive scene, int count, boolean forceLoad) {
		this.scene = scene;
		this.forceLoad = forceLoad;
		this.textureCount = count;
		this.archive = archive;
		this.textureCache = new NodeHashTable(textureCount);
		if (!Settings.useSecondaryCache) {
			this.secondaryCache = null;
		} else {
			this.secondaryCache = new NodeHashTable(textureCount);
		}
		// When disableCaches is set, every attribute array stays null. Each accessor that reads
		// one must check disableCaches first.
		if (!disableCaches) {
			// The file holds a count n1, then one validity byte per id, then one block per
			// attribute. Each block has entries only for valid ids. The loops below must keep this
			// exact order, or every later block is read from the wrong offset.
			Buffer buffer = new Buffer(source.getFile(0, 0));

			int n1 = buffer.readInt();
			tileSettings = new byte[n1 + 1_000];
			tileOverlays = new byte[n1 + 1_000];
			tileOpacity = new byte[n1 + 1_000];
			tileBrightness = new short[n1 + 1_000];
			tileUnderlays = new byte[n1 + 1_000];
			occludeFlags = new boolean[n1 + 1_000];
			alwaysVisibleFlags = new boolean[n1 + 1_000];
			solidFlags = new boolean[n1 + 1_000];
			validFlags = new boolean[n1];
			blockFlags = new boolean[n1 + 1_000];
			// ~a < ~b is the same as a > b, so this runs index from 0 to n1 - 1. The other ~
			// comparisons in this file invert the same way.
			for (int index = 0; ~n1 < ~index; index++) {
				validFlags[index] = 1 == buffer.getByte();
			}
			for (int index = 0; ~index > ~n1; index++) {
				if (validFlags[index]) {
					solidFlags[index] = buffer.getByte() == 1;
				}
			}
			for (int index = 0; ~index > ~n1; index++) {
				if (validFlags[index]) {
					occludeFlags[index] = 1 == buffer.getByte();
				}
			}
			for (int index = 0; ~index > ~n1; index++) {
				if (validFlags[index]) {
					alwaysVisibleFlags[index] = 1 == buffer.getByte();
				}
			}
			for (int index = 0; index < n1; index++) {
				if (validFlags[index]) {
					blockFlags[index] = 1 == buffer.getByte();
				}
			}

			for (int index = 0; n1 > index; index++) {
				if (validFlags[index]) {
					tileOverlays[index] = buffer.getSignedByte();
				}
			}
			for (int index = 0; n1 > index; index++) {
				if (validFlags[index]) {
					tileUnderlays[index] = buffer.getSignedByte();
				}
			}
			for (int index = 0; index < n1; index++) {
				if (validFlags[index]) {
					tileOpacity[index] = buffer.getSignedByte();
				}
			}
			for (int index = 0; ~index > ~n1; index++) {
				if (validFlags[index]) {
					tileSettings[index] = buffer.getSignedByte();
				}
			}
			for (int k1 = 0; n1 > k1; k1++)
				if (validFlags[k1]) {
					// Each brightness is stored as a 4-byte int but kept as a short. Readers mask
					// it with 0xffff, so a stored 0x0001FFFF comes back as 65535.
					tileBrightness[k1] = (short) buffer.readInt();
				}
			// The 1,000 extra slots on every attribute array keep index 680 in range even when n1
			// is 680 or less, so entry 40 can always be copied into slot 680. validFlags has no
			// padding, so it only covers ids below n1.
			solidFlags[680] = solidFlags[40];
			occludeFlags[680] = occludeFlags[40];
			alwaysVisibleFlags[680] = alwaysVisibleFlags[40];
			blockFlags[680] = blockFlags[40];
			tileOverlays[680] = tileOverlays[40];
			tileUnderlays[680] = tileUnderlays[40];
			tileOpacity[680] = tileOpacity[40];
			tileSettings[680] = tileSettings[40];
			tileBrightness[680] = tileBrightness[40];
		} else {
			this.tileSettings = null;
			this.tileUnderlays = null;
			this.tileOverlays = null;
			this.tileBrightness = null;
			this.tileOpacity = null;
			this.occludeFlags = null;
			this.alwaysVisibleFlags = null;
			this.solidFlags = null;
			this.validFlags = null;
			this.blockFlags = null;
		}
	}

	/**
	 * Marks tile occupancy in one pass, then queues NPCs for drawing in a second. Marker2.first
	 * handles only the local player's interaction target. Any other marker handles every NPC
	 * except that target, so the target is never queued twice.
	 */
	static void processNpcs(int plane, boolean priority, Marker2 marker, WorldView view) {
		try {
			int count = (marker == Marker2.first ? 1 : view.npcCount);
			for (int index = 0; index < count; index++) {
				Npc npc1;
				if (marker == Marker2.first) {
					if (Client.localPlayer == null || Client.localPlayer.getInteracting() == null || !(Client.localPlayer.getInteracting() instanceof Npc)) {
						return;
					}
					npc1 = (Npc) Client.localPlayer.getInteracting();
				} else {
					npc1 = (Npc) view.npcs.get(view.npcIndices[index]);
					if (Client.localPlayer != null && npc1 == Client.localPlayer.getInteracting()) {
						continue;
					}
				}
				// This filter and the nested checks in the second pass decide which NPCs touch
				// tileOccupancy. If they drift apart, the counts incremented here stop matching
				// the decrements there.
				if (null != npc1 && npc1.isVisible((byte) 17) && ((priority && npc1.definition.renderPriority > 0) || (!priority && npc1.definition.renderPriority <= 0)) && npc1.definition.checkFlags((byte) 74) && npc1.getId() != 11744 && (!Client.npcHidingEnabled || !Client.hideFilteredNpcs || !NpcFilter.accept(npc1.definition.menuFlags, npc1)) && (!Client.npcHidingEnabled || !Client.hideDisguisedNpcs || !npc1.isDisguised()) && (!Client.npcHidingEnabled || !Client.hideDeadNpcs || !npc1.isDead() || (npc1.getId() >= 11752 && npc1.getId() <= 11758)) && (!Client.hideListedNpcs || !hiddenNpcIds.contains(npc1.getId()))) {
					if (!Client.shouldHideNpcMobile(npc1)) {
						int size = npc1.getSize();
						if (1 != size) {
							// An NPC of odd size counts only when its x and y sit at a tile centre
							// (low 7 bits == 64). An NPC of even size counts only when they sit on
							// a tile corner (low 7 bits == 0).
							if ((~(1 & size) != -1 || ~(127 & npc1.x) == -1 && 0 == (127 & npc1.y)) && ((size & 1) != 1 || -65 == ~(127 & npc1.x) && 64 == (127 & npc1.y))) {
								// Positions use 128 units per tile. For example, a size-2 NPC at x
								// = 1280 gives (1280 - 128) >> 7 = 9 and endX = 11, so it covers
								// tiles 9 and 10.
								int startX = npc1.x - (size * 64) >> 7;
								int startY = -(size * 64) + npc1.y >> 7;
								int endX = npc1.getSize() + startX;
								if (~startX > -1) {
									startX = 0;
								}
								// This is endX > sizeX, which clamps the footprint to the map
								// edge.
								if (~endX < -(1 + view.getSizeX())) {
									endX = view.getSizeX();
								}

								int endY = startY + npc1.getSize();
								if (-1 < ~startY) {
									startY = 0;
								}
								if (view.getSizeY() < endY) {
									endY = view.getSizeY();
								}


								for (int x = startX; ~endX < ~x; x++) {
									for (int y = startY; ~y > ~endY; y++) {
										view.tileOccupancy[x][y]++;
									}
								}
							}
						} else if (-65 == ~(127 & npc1.x) && (npc1.y & 127) == 64) {
							int tileX = npc1.x >> 7;
							int tileY = npc1.y >> 7;
							// Tests 0 <= tileX < sizeX and 0 <= tileY < sizeY.
							if (-1 >= ~tileX && tileX < view.getSizeX() && ~tileY <= -1 && -(1 + view.getSizeY()) < ~tileY) {
								view.tileOccupancy[tileX][tileY]++;
							}
						}
					}
				}
			}
			for (int index = 0; ~index > ~count; index++) {
				int index1 = 0;
				Npc tmpNpc;
				if (marker == Marker2.first) {
					tmpNpc = null;
					if (Client.localPlayer != null && Client.localPlayer.getInteracting() != null && Client.localPlayer.getInteracting() instanceof Npc) {
						tmpNpc = (Npc) Client.localPlayer.getInteracting();
						// A negative index ends the whole method, not just this iteration.
						int tmpIndex = ((Npc) Client.localPlayer.getInteracting()).getIndex();
						if (tmpIndex < 0) {
							return;
						}
						index1 = tmpIndex;
					}
				} else {
					tmpNpc = (Npc) view.npcs.get(view.npcIndices[index]);
					index1 = view.npcIndices[index];
					if (Client.localPlayer != null && tmpNpc == Client.localPlayer.getInteracting()) {
						continue;
					}
				}
				if (tmpNpc != null && (tmpNpc.isVisible((byte) 17)) && ((priority && tmpNpc.definition.renderPriority > 0) || (!priority && tmpNpc.definition.renderPriority <= 0)) && tmpNpc.definition.checkFlags((byte) 74)) {
					if (!Client.npcHidingEnabled || (!Client.hideFilteredNpcs || !NpcFilter.accept(tmpNpc.definition.menuFlags, tmpNpc))) {
						if (!Client.npcHidingEnabled || !Client.hideDisguisedNpcs || !tmpNpc.isDisguised()) {
							if (!Client.npcHidingEnabled || !Client.hideDeadNpcs || !tmpNpc.isDead() || (tmpNpc.getId() >= 11752 && tmpNpc.getId() <= 11758)) {
								if (!Client.hideListedNpcs || !hiddenNpcIds.contains(tmpNpc.getId())) {
									if (!Client.shouldHideNpcMobile(tmpNpc)) {
										int size = tmpNpc.getSize();
										if ((127 & tmpNpc.x) == 64 && ~(127 & tmpNpc.y) == -65) {
											int tileX = tmpNpc.x >> 7;
											int tileY = tmpNpc.y >> 7;
											if (0 > tileX || ~tileX <= -(1 + view.getSizeX()) || tileY < 0 || ~tileY <= -(1 + view.getSizeY())) {
												continue;
											}
											// When a single-tile NPC shares its tile with another
											// counted NPC, one count is released. The NPC is then
											// drawn only if it blocks movement.
											if (size == 1 && 1 < view.tileOccupancy[tileX][tileY]) {
												view.tileOccupancy[tileX][tileY]--;
												if (!tmpNpc.definition.blocksMovement) {
													continue;
												}
											}
										}
										// Both keys invert isInteractable. cameraKey uses the
										// NPC-list slot, while sceneKey uses the NPC's own index
										// field.
										long cameraKey = ObjectKeys.pack(0, 0, 0, 1, !tmpNpc.definition.isInteractable, index1, 0, null, view.id);
										long sceneKey = ObjectKeys.packEntity(0, 0, 0, 1, !tmpNpc.definition.isInteractable, tmpNpc.index, view.id);
										tmpNpc.tileHeight = TerrainLighting.sampleHeight(view.plane, 1, tmpNpc.x, tmpNpc.y, view);
										tmpNpc.tileHeight -= tmpNpc.getHeightOffset();
										tmpNpc.overlapTint = computeOverlapTint(tmpNpc);
										// The draw extent is size * 64 - 4, so 60 for size 1 and
										// 124 for size 2.
										SceneQueue.addNpc(view.plane, tmpNpc.x, tmpNpc.y, tmpNpc.tileHeight, (-64 + (size * 64)) + 60, tmpNpc, tmpNpc.tint, cameraKey, sceneKey, tmpNpc.tintStrength, view);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.V(" + plane + "," + priority + ")");
		}
	}

	/**
	 * Returns true only when the composition has an overlap and some visible local entity in
	 * overlay mode intersects this NPC.
	 */
	static boolean computeOverlapTint(Npc npc) {
		if (!npc.definition.hasOverlap()) {
			return false;
		} else {
			for (int i = 0; i < Client.topLevelWorldView.entityIds.size(); i++) {
				LocalWorldEntity local = (LocalWorldEntity) Client.topLevelWorldView.worldEntities.get(Client.topLevelWorldView.entityIds.get(i));
				if (local != null && local.worldView.worldMap.mode == ErrorWrapper.overlayMode) {
					if (!local.isHidden() && intersectsEntity(local, npc)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * The NPC's box spans x - size to x + size - 1 inclusive. The pooled quad is handed back
	 * before returning.
	 */
	static boolean intersectsEntity(LocalWorldEntity a, AbstractActor b) {
		if (a != null && b != null) {
			int bRadius = b.size;

			int minBx = b.x - bRadius;
			int minBy = b.y - bRadius;
			int maxBx = b.x + bRadius - 1;
			int maxBy = b.y + bRadius - 1;

			PooledQuad quad = PooledQuad.obtain();
			quad.init(a.config.getX(), a.getY(), a.getPlane(), a.getOrientationRaw());

			boolean result = overlapsRect(quad, minBx, minBy, maxBx, maxBy);

			quad.release();
			return result;
		}
		return false;
	}

	/**
	 * The corner test runs first as a cheap gate. QuadTest only runs when at least one rectangle
	 * corner lies within the quad's radius.
	 */
	public static boolean overlapsRect(PooledQuad quad, int minBx, int minBy, int maxBx, int maxBy) {
		if (!anyCornerInRadius(quad, minBx, minBy, maxBx, maxBy))
			return false;

		return QuadTest.overlapsRect(
				quad.cornerX(0), quad.cornerY(0),
				quad.cornerX(1), quad.cornerY(1),
				quad.cornerX(2), quad.cornerY(2),
				quad.cornerX(3), quad.cornerY(3),
				minBx, minBy, maxBx, maxBy);
	}

	/**
	 * Squared distances avoid a square root. Each coordinate difference must stay within 46340 so
	 * its square fits in an int.
	 */
	static boolean anyCornerInRadius(PooledQuad quad, int minBx, int minBy, int maxBx, int maxBy) {
		int rSq = quad.getRadiusSq();
		int oX = quad.getOriginX();
		int oY = quad.getOriginY();

		// Corner 1: (minBx, minBy)
		if ((oX - minBx) * (oX - minBx) + (oY - minBy) * (oY - minBy) <= rSq) return true;
		// Corner 2: (maxBx, minBy)
		if ((oX - maxBx) * (oX - maxBx) + (oY - minBy) * (oY - minBy) <= rSq) return true;
		// Corner 3: (minBx, maxBy)
		if ((oX - minBx) * (oX - minBx) + (oY - maxBy) * (oY - maxBy) <= rSq) return true;
		// Corner 4: (maxBx, maxBy)
		if ((oX - maxBx) * (oX - maxBx) + (oY - maxBy) * (oY - maxBy) <= rSq) return true;

		return false;
	}

	public static void reset(int i) {
		try {
			Client.localPlayer = null;
			Client.interactingIndex = -1;
			if (i != -11_565) {
				sortPairs(null, null);
			}
			cachedIds = null;
			cachedSprites = null;
			cachedModels = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.W(" + i + ")");
		}
	}

	/**
	 * The order of checks matters. Id 56 passes before the bounds test, and Renderer.displayDevice
	 * must be non-null at the bounds test. When caches are disabled, every in-range id counts as
	 * loaded.
	 */
	public static boolean isTextureLoaded(int id) {
		if (id == 56) {
			return true;
		}

		if (id >= Renderer.displayDevice.getTextures().length) {
			return false;
		}

		if(disableCaches) return true;

		if (id == 91 && Preferences.forceTextureLoad) {
			return true;
		}
		if (Client.isGpuMode) {
			if (Client.revision > 474) {
				if (gpuExcludedIds.contains(id)) {
					return false;
				}
			} else if (legacyTextureIds.contains(id)) {
				return true;
			}

			return true;
		}

		// In this branch only alwaysLoadedIds count as loaded, except that id 59 is refused when
		// the secondary cache is on.
		if (Client.revision > 474 || Settings.useSecondaryCache) {
			if(Settings.useSecondaryCache && id == 59) return false;
			if (alwaysLoadedIds.contains(id)) {
				return true;
			}

			return false;
		}

		if (legacyTextureIds.contains(id)) {
			return false;
		}

		return id < Renderer.displayDevice.textures.length && Renderer.displayDevice.textures[id] != null;
	}

	static void sortPairs(long[] ls, int[] is) {
		ErrorWrapper.sortRange(ls, 0, -1 + ls.length, is);
	}

	// Draws the outline of a rectangle into the pixel rows, clipped to the current bounds.
	static void drawRectOutline(int color, int left, int bottom, int right, int top, byte b) {
		try {
			// top is the smaller row number. Nothing is drawn unless the span from top to bottom
			// overlaps the clip rows.
			if (~top >= ~ClipDrawing.clipBottom && ~bottom <= ~ClipDrawing.clipTop) {
				int leftVisible;
				if (ClipDrawing.clipLeft <= left) {
					if (ClipDrawing.clipRight >= left) {
						leftVisible = 1;
					} else {
						leftVisible = 0;
						left = ClipDrawing.clipRight;
					}
				} else {
					leftVisible = 0;
					left = ClipDrawing.clipLeft;
				}
				int rightVisible;
				if (right < ClipDrawing.clipLeft) {
					right = ClipDrawing.clipLeft;
					rightVisible = 0;
				} else if (~right < ~ClipDrawing.clipRight) {
					right = ClipDrawing.clipRight;
					rightVisible = 0;
				} else {
					rightVisible = 1;
				}
				if (ClipDrawing.clipTop > top) {
					top = ClipDrawing.clipTop;
				} else {
					// top is advanced after its row is filled, so the vertical edges do not redraw
					// that corner.
					LineDrawer.fillRow(PixelBuffer.rows[top++], left, right, color);
				}
				if (bottom <= ClipDrawing.clipBottom) {
					LineDrawer.fillRow(PixelBuffer.rows[bottom--], left, right, color);
				} else {
					bottom = ClipDrawing.clipBottom;
				}
				// Only the vertical edges that lay inside the clip columns before clamping are
				// drawn.
				if (leftVisible != 0 && rightVisible != 0) {
					for (int y = top; y <= bottom; y++) {
						int[] row = PixelBuffer.rows[y];
						row[right] = color;
						row[left] = color;
					}
				} else if (leftVisible == 0) {
					if (rightVisible != 0) {
						for (int y = top; ~bottom <= ~y; y++) {
							PixelBuffer.rows[y][right] = color;
						}
					}
				} else {
					for (int y = top; ~y >= ~bottom; y++) {
						PixelBuffer.rows[y][left] = color;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.R(" + color + "," + left + "," + bottom + "," + right + "," + top + "," + b + ")");
		}
	}

	@Override
	public double getBrightness() {
		if (Client.isGpuMode && Renderer.displayDevice != null) {
			return Renderer.displayDevice.getBrightness();
		}

		return Renderer.getBrightness();
	}

	@Override
	public void setBrightness(double d) {
		if (Client.isGpuMode && Renderer.displayDevice != null) {
			Renderer.displayDevice.setBrightness(d);
		} else {
			// The software renderer takes a float, so d is narrowed.
			Renderer.setBrightness((float) d);
		}
	}

	@Override
	public Texture[] getTextures() {
		if (Renderer.displayDevice != null) {
			return Renderer.displayDevice.getTextures();
		}

		// Only non-null slots are written, so earlier entries stay when a lookup now returns null.
		for (int i = 0; i < textureCount; i++) {
			RasterTexture f = getTextureSlot(i);

			if (null != f) {
				textures[i] = f;
			}
		}

		return textures;
	}

	@Override
	public int[] load(int i) {
		if (Renderer.displayDevice != null) {
			return Renderer.displayDevice.load(i);
		}

		return getPixels(i, true, Renderer.getBrightness());
	}

	@Override
	public int getDefaultColor(int i) {
		return 0;
	}

	/**
	 * Only textures flagged loaded since the last pass are animated. Clearing the flag makes each
	 * one animate at most once per call.
	 */
	void animateTextures(boolean hd, int a) {
		if (Client.isGpuMode || Settings.useSecondaryCache) {
			return;
		}

		try {
			if (!hd) {
				isOccluder((byte) 113, 17);
			}

			for (RasterTexture f = (RasterTexture) textureCache.first(); null != f; f = (RasterTexture) textureCache.next()) {
				if (f.loaded) {
					if (f.animated) {
						f.animateTexture(a);
					} else {
						f.scroll(a, (byte) -120);
					}

					f.loaded = false;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.P(" + hd + "," + a + ")");
		}
	}

	@Override
	public int[] loadTexture(int key, int id) {
		try {
			if (key != 64)
				isTileBlocked(105);

			RasterTexture f = lookupTexture(id, true);
			// The disableCaches check guards against the null alwaysVisibleFlags array.
			return null == f ? null : f.decodeRaw(false, forceLoad || (!disableCaches && alwaysVisibleFlags[id]), this, scene);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.F(" + key + "," + id + ")");
		}
	}

	@Override
	public void preloadTexture(int id, boolean requestload, boolean isVertexHsl, boolean load) {
		try {
			// The remapped id is used for every lookup below, including the shading values.
			if(Settings.useSecondaryCache && load) {
				id = idRemapSecondary.getOrDefault(id, id);
			}
			// isTextureLoaded always returns true when caches are disabled, so the null
			// tileSettings and tileOpacity arrays are never read here.
			if (!load && !isTextureLoaded(id)) {
				ModelCacheNode.setSlot(tileOpacity[id] & 0xff, 0xff & tileSettings[id]);
			} else {
				ModelCacheNode.setSlot(0, 0);
			}

			if (requestload) {
				boolean ready = false;
				RasterTexture f = lookupTexture(id, isVertexHsl);

				if (f != null) {
					boolean force = !f.animated && (forceLoad || (!disableCaches && alwaysVisibleFlags[id]));
					ready = f.uploadTexture(scene, this, 579100487, force);
				}

				// When the texture could not be made ready, that tile node's cache is trimmed.
				if (!ready) {
					getTileNode(48, id).trimCache();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.G(" + id + "," + requestload + ")");
		}
	}

	private RasterTexture getTextureSlot(int i) {
		return lookupTexture(i, false);
	}

	/**
	 * With caches disabled the device slot is always used, because isTextureLoaded returns true in
	 * that mode. On a miss the texture is decoded from archive file (id, 0) and cached. Null means
	 * the archive has no such file.
	 */
	private RasterTexture lookupTexture(int id, boolean isVertexHsl) {
		if (disableCaches) {
			isVertexHsl = false;
		}

		RasterTexture f = isVertexHsl ? (RasterTexture) textureCache.get(id) : isTextureLoaded(id) ? Renderer.displayDevice.textures[id] : (RasterTexture) textureCache.get(id);

		if (null != f) {
			return f;
		}

		byte[] data = archive.getFile(id, 0);
		if (null != data) {
			Buffer buffer = new Buffer(data);
			RasterTexture f2 = new RasterTexture(buffer);
			textureCache.put(f2, id);
			return f2;
		}

		return null;
	}

	@Override
	public int getTileSetting(int tile, boolean recolorMap) {
		try {
			// Masking with 0xff returns the stored signed byte as 0 to 255. A recolour request
			// always returns -63.
			return recolorMap ? -63 : 0xff & tileSettings[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.D(" + tile + "," + recolorMap + ")");
		}
	}

	@Override
	public int getTileOpacity(int tile, int i) {
		try {
			if (getTextureSlot(tile) != null && getTextureSlot(tile).animated && tile < textures.length) {
				return textures[tile].width;
			}

			if (i != 255) {
				reset(-48);
			}

			return disableCaches ? -1 : 0xff & this.tileOpacity[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.B(" + tile + "," + i + ")");
		}
	}

	@Override
	public int getTileOverlay(int i, int tile) {
		try {
			// This throws ArithmeticException, which is then wrapped, when i is between -50 and
			// 58, because (i - 4) / 55 becomes 0.
			int i2 = -81 % ((i - 4) / 55);
			return 255 & this.tileOverlays[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.C(" + i + "," + tile + ")");
		}
	}

	@Override
	public boolean isOccluder(byte a, int tile) {
		try {
			if (getTextureSlot(tile) != null && getTextureSlot(tile).animated) {
				return Renderer.displayDevice.isReady(tile);
			}

			if (a != 88)
				getTileUnderlay(-99, -37);

			return disableCaches ? false : occludeFlags[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.M(" + a + "," + tile + ")");
		}
	}

	private ValueNode getTileNode(int i, int tile) {
		try {
			// This throws ArithmeticException, which is then wrapped, when i is between -52 and
			// 22. The call in preloadTexture passes 48.
			int i2 = 111 / ((-15 - i) / 38);
			ValueNode node = (ValueNode) secondaryCache.get(tile);
			if (null != node) {
				return node;
			}
			ValueNode created = new ValueNode(this.tileBrightness[tile] & 0xffff);
			secondaryCache.put(created, tile);
			return created;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.U(" + i + "," + tile + ")");
		}
	}

	@Override
	public boolean hasOccluder(int i, int i1) {
		try {
			if (i < 0) {
				isOccluder((byte) 68, -47);
			}

			RasterTexture f = lookupTexture(i1, true);
			return null != f && f.prepare(-5, this, scene, i1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.H(" + i + "," + i1 + ")");
		}
	}

	/**
	 * After the flag changes, both caches are cleared (n == 0).
	 */
	void setForceLoad(boolean forceLoad, final int i) {
		try {
			this.forceLoad = forceLoad;
			trimCaches(0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.S(" + forceLoad + "," + i + ")");
		}
	}

	@Override
	public boolean isTileBlocked(int tile) {
		return !disableCaches && blockFlags[tile];
	}

	@Override
	public int getTileUnderlay(int i, final int tile) {
		try {
			// This throws ArithmeticException, which is then wrapped, when i is between -67 and
			// 43, because the divisor becomes 0.
			int i2 = -115 / ((-12 - i) / 56);
			return disableCaches ? -1 : 0xff & this.tileUnderlays[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.A(" + i + "," + tile + ")");
		}
	}

	@Override
	public boolean isHidden(final byte a, final int tile, boolean b4) {
		try {
			if (!b4 && getTextureSlot(tile) != null && getTextureSlot(tile).animated) {
				return Renderer.displayDevice.textureSize == 64;
			}

			return a >= -97 || forceLoad || alwaysVisibleFlags[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.J(" + a + "," + tile + ")");
		}
	}

	void clearTextureRefs() {
		for (RasterTexture texture : Renderer.displayDevice.textures) {
			if (texture != null) {
				texture.pixels = null;
			}
		}
	}

	void trimCaches(int n) {
		try {
			textureCache.clear();
			// The secondary cache exists only when Settings.useSecondaryCache was set at
			// construction or at the last resize.
			if (n == 0 && null != secondaryCache) {
				secondaryCache.clear();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.O(" + n + ")");
		}
	}

	@Override
	public int getSlotId(int tile) {
		if (getTextureSlot(tile) != null && getTextureSlot(tile).animated) {
			return getTextureSlot(tile).width;
		}

		return disableCaches ? -1 : 0xffff & this.tileBrightness[tile];
	}

	/**
	 * Both caches are replaced, so all cached entries are lost. Any n1 other than -1 also clears
	 * the local player and the interaction index.
	 */
	void resize(int n, int n1) {
		try {
			if (n1 != -1) {
				Client.localPlayer = null;
				Client.interactingIndex = -1;
			}
			this.textureCount = n;

			textureCache = new NodeHashTable(this.textureCount);
			if (!Settings.useSecondaryCache) {
				this.secondaryCache = null;
			} else {
				this.secondaryCache = new NodeHashTable(this.textureCount);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.N(" + n + "," + n1 + ")");
		}
	}

	@Override
	public boolean isFlagged(int tile) {
		if (getTextureSlot(tile) != null && getTextureSlot(tile).animated)
			return true;
		return disableCaches ? false : solidFlags[tile];
	}

	@Override
	public int[] getPixels(int i, boolean loaded, float b) {
		try {
			RasterTexture f = getTextureSlot(i);
			if (null == f) {
				return null;
			}
			if (f.animated) {
				return Renderer.displayDevice.loadTexture(i);
			}
			// Setting loaded marks the texture for the next animateTextures pass.
			f.loaded = loaded;
			return f.getScaledPixels(this, 0, b, scene, forceLoad || alwaysVisibleFlags[i]);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.L(" + i + "," + loaded + "," + b + ")");
		}
	}
}
