/*
 * Serves texture pixels and per-texture attribute tables to the renderer, picking between the
 * display device's texture array and its own node-hash caches. The constructor reads a packed
 * attribute file: a count, one validity byte per entry, then one field per valid entry for each
 * table in a fixed order, so every table is indexed by texture id. lookupTexture is the shared
 * path that the getters, the pixel loaders and getTextures go through. The static disableCaches
 * flag, forceTextureLoad and Settings.useSecondaryCache change most answers. The
 * ExtendedTextureProvider methods near the end forward to the TextureProvider methods, and two
 * static drawing and geometry helpers sit alongside.
 */
package com.solsalor;

import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Set;

import net.runelite.api.Texture;

final class TextureProviderImpl implements ExtendedTextureProvider {

	public static final int[] lookupIds = {5654, 40269, 6183, 4636, 6678, 6024, 2473, 7057, 12818, 5927, 8233, 5155, 18, 32847, 5295, 47161, 6934, 39640, 9534, 5405,
			5662, 6673, 4512, 7446, 40269, 29101, 81, 5648, 21534, 13862, 12698, 6089, 5541, 5009, 9443, 7484, 3733, 32, 6740, 13482, 6089, 10128, 8295, 10290,
			41, 9256, 3119, 8403, 6434, 5592, 9380, 5679, 41072, 35049, 0, 14483, 709, 108, 3747, 3875, 12818, 43086, 73, 58, 61, 55339, 55350, 61, 45, 43048,
			43038, 66, 43017, 63, 36, 41, 55337, 54, 61, 55355, 32781, 50, 57, 70, 43066, 55346, 55342, 51, 42};

	public static final HashMap<Integer, Integer> idRemapPrimary = new HiddenIdMap();
	/**
	 * preloadTexture consults this map only when Settings.useSecondaryCache and its load argument
	 * are both set; ids absent from the map pass through unchanged via getOrDefault.
	 */
	public static final HashMap<Integer, Integer> idRemapSecondary = new WidgetIdMap();

	private static final Set<Integer> hiddenNpcIds = ImmutableSet.of(10878, 10881, 10884, 10879, 10882, 10885, 10880, 10883, 10886);
	/**
	 * When set at construction, the attribute tables stay null and the getters return -1 or false
	 * without touching them; lookupTexture also ignores isVertexHsl, and isTextureLoaded reports
	 * true for any id inside the device array.
	 */
	public static boolean disableCaches;
	/** While set, texture 91 counts as loaded whatever the caches hold (isTextureLoaded). */
	static boolean forceTextureLoad;
	/**
	 * In the software path on revisions above 474, or with the secondary cache on, only these ids
	 * count as loaded (59 is dropped under the secondary cache).
	 */
	private static final Set<Integer> alwaysLoadedIds = ImmutableSet.of(15, 51, 90, 89, 43, 59, 91, 194, 190, 203, 202, 42);
	/**
	 * With GPU mode on revision 474 or below these report loaded; in the older software path they
	 * report not loaded.
	 */
	private static final Set<Integer> legacyTextureIds = ImmutableSet.of(66, 58, 70);
	/**
	 * With GPU mode on revisions above 474 these ids are the only ones isTextureLoaded reports as
	 * not loaded.
	 */
	private static final Set<Integer> gpuExcludedIds = ImmutableSet.of(66, 58, 77, 78, 69, 64, 56, 63, 70, 72, 83, 67, 75, 68);
	/**
	 * reset() sets this and the next two static caches to null.
	 */
	static int[] cachedIds;
	static AbstractSprite[] cachedSprites;
	static UnlitModel[] cachedModels = new UnlitModel[50];
	static int cacheCount;

	/**
	 * Attribute tables filled by the constructor and indexed by texture id; each is null when
	 * disableCaches was set at construction.
	 */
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
	/**
	 * Holds decoded RasterTexture nodes keyed by id: lookupTexture fills it, animateTextures walks
	 * it, trimCaches and resize empty it.
	 */
	public NodeHashTable textureCache;
	/**
	 * When true, the decode, upload and scaling calls get a true force argument whatever
	 * alwaysVisibleFlags holds; setForceLoad changes it and clears the caches.
	 */
	private boolean forceLoad;
	/**
	 * ValueNode entries keyed by id, built by getTileNode from tileBrightness; null unless
	 * Settings.useSecondaryCache was on when the constructor or resize last ran.
	 */
	private NodeHashTable secondaryCache;
	private int textureCount;
	/**
	 * Sized once by the constructor; getTextures stores each slot whose lookup succeeds and leaves
	 * earlier values in slots that miss.
	 */
	private final RasterTexture[] textures;

	TextureProviderImpl(Archive archive, Archive source, Archive scene, int count, boolean forceLoad) {
		this.scene = scene;
		this.forceLoad = forceLoad;
		this.textureCount = count;
		this.textures = new RasterTexture[count];
		this.archive = archive;
		this.textureCache = new NodeHashTable(textureCount);
		if (!Settings.useSecondaryCache) {
			this.secondaryCache = null;
		} else {
			this.secondaryCache = new NodeHashTable(textureCount);
		}
		if (!disableCaches) {
			// File (0, 0) of the source archive holds the attribute data read below.
			Buffer buffer = new Buffer(source.getFile(0, 0));

			// Every table except validFlags gets 1000 spare slots, so ids past the count (such as
			// 680 below) can be indexed and read as zero or false. Example: n1 = 700 gives tables
			// of 1700 and validFlags of 700.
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
			// The complement comparison reverses order, so this is index < n1; a byte equal to 1
			// marks the entry valid, any other value invalid.
			for (int index = 0; ~n1 < ~index; index++) {
				validFlags[index] = 1 == buffer.getByte();
			}
			// Each later pass reads one field only for valid entries, so invalid ones consume no
			// bytes; the pass order must match the file: solid, occlude, always-visible, block,
			// overlay, underlay, opacity, settings, brightness.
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
					// Brightness is stored as a 4-byte int and truncated to a short; getSlotId and
					// getTileNode read it back unsigned with 0xffff.
					tileBrightness[k1] = (short) buffer.readInt();
				}
			// Entry 680 takes entry 40's value in every table except validFlags; the spare slots
			// keep this in range even when n1 is 680 or less.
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
	 * Only the four corners are tested, boundary inclusive, so a box whose corners all lie outside
	 * yields false even if the circle crosses an edge. Example: origin (0,0), rSq 25, box
	 * (3,4)-(10,10): corner (3,4) gives 9 + 16 = 25, so true.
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
			// Clears the local player and interaction index, then drops the three static caches.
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

	public static boolean isTextureLoaded(int id) {
		// The checks run in order: id 56 is loaded before any bounds check, then ids past the
		// device array are not loaded, then the cache and GPU modes decide.
		if (id == 56) {
			return true;
		}

		if (id >= Renderer.displayDevice.getTextures().length) {
			return false;
		}

		if(disableCaches) return true;

		if (id == 91 && forceTextureLoad) {
			return true;
		}
		// In GPU mode above revision 474 only gpuExcludedIds report false; at 474 or below every
		// id ends true. Example: GPU, revision 500, id 66 gives false; revision 474, id 66 gives
		// true.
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

		// Example: with the secondary cache on, id 59 gives false; on revision 500 without it, 59
		// gives true, and an id outside alwaysLoadedIds gives false either way.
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

		// In the older software path an id counts as loaded only when the device holds a texture
		// in its slot.
		return id < Renderer.displayDevice.textures.length && Renderer.displayDevice.textures[id] != null;
	}

	static void sortPairs(long[] ls, int[] is) {
		// Passes the whole range of ls, from 0 to length - 1, together with is to
		// RenderState.sortKeys.
		RenderState.sortKeys(ls, 0, -1 + ls.length, is);
	}

	@Override
	public double getBrightness() {
		// Reads the device's brightness only in GPU mode with a device present; otherwise the
		// software renderer's value is used.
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
			// The software renderer keeps brightness as a float, so the double is narrowed.
			Renderer.setBrightness((float) d);
		}
	}

	@Override
	public Texture[] getTextures() {
		if (Renderer.displayDevice != null) {
			// With a device present its array is returned and the local textures array is left
			// untouched.
			return Renderer.displayDevice.getTextures();
		}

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

		// Without a device, pixels come from getPixels, which marks the texture loaded, at the
		// software renderer's brightness.
		return getPixels(i, true, Renderer.getBrightness());
	}

	@Override
	public int getDefaultColor(int i) {
		// Returns 0 for every id.
		return 0;
	}

	void animateTextures(boolean hd, int a) {
		// Animation runs only in the software path without the secondary cache.
		if (Client.isGpuMode || Settings.useSecondaryCache) {
			return;
		}

		try {
			if (!hd) {
				isOccluder((byte) 113, 17);
			}

			// Only cached textures flagged loaded by getPixels are stepped by a, once each, and
			// the flag is then cleared, so a texture advances only in ticks after it was
			// requested.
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

			// Passing true takes the cache path, never the device slot; decodeRaw is forced when
			// forceLoad or the entry's always-visible flag is set.
			RasterTexture f = lookupTexture(id, true);
			return null == f ? null : f.decodeRaw(false, forceLoad || (!disableCaches && alwaysVisibleFlags[id]), this, scene);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.F(" + key + "," + id + ")");
		}
	}

	@Override
	public void preloadTexture(int id, boolean requestload, boolean isVertexHsl, boolean load) {
		try {
			if(Settings.useSecondaryCache && load) {
				id = idRemapSecondary.getOrDefault(id, id);
			}
			// Unless load is set or the texture counts as loaded, ModelCacheNode gets the entry's
			// opacity and settings bytes as unsigned 0-255; otherwise it gets (0, 0).
			if (!load && !isTextureLoaded(id)) {
				ModelCacheNode.setSlot(tileOpacity[id] & 0xff, 0xff & tileSettings[id]);
			} else {
				ModelCacheNode.setSlot(0, 0);
			}

			if (requestload) {
				boolean ready = false;
				RasterTexture f = lookupTexture(id, isVertexHsl);

				if (f != null) {
					// Animated textures are never forced. Example: forceLoad false,
					// alwaysVisibleFlags[id] true, not animated gives force true.
					boolean force = !f.animated && (forceLoad || (!disableCaches && alwaysVisibleFlags[id]));
					ready = f.uploadTexture(scene, this, 579100487, force);
				}

				// When the texture could not be made ready, its node leaves the secondary cache (with
				// no secondary cache, Settings.useSecondaryCache off, there is no node to drop).
				if (!ready && secondaryCache != null) {
					getTileNode(48, id).trimCache();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.G(" + id + "," + requestload + ")");
		}
	}

	private RasterTexture getTextureSlot(int i) {
		// isVertexHsl false lets a present device supply the slot when the id counts as loaded.
		return lookupTexture(i, false);
	}

	/**
	 * With caches disabled the device slot is used whenever a display device exists, because
	 * isTextureLoaded returns true in that mode. Without a display device only the cache is
	 * consulted. On a miss the texture is decoded from archive file (id, 0) and cached. Null means
	 * the archive has no such file.
	 */
	private RasterTexture lookupTexture(int id, boolean isVertexHsl) {
		if (disableCaches) {
			isVertexHsl = false;
		}

		// The cache is read when isVertexHsl is set or no device exists; otherwise the device slot
		// is used if the id counts as loaded, else the cache. A null device slot falls through to
		// decoding.
		RasterTexture f = isVertexHsl || Renderer.displayDevice == null ? (RasterTexture) textureCache.get(id) : isTextureLoaded(id) ? Renderer.displayDevice.textures[id] : (RasterTexture) textureCache.get(id);

		if (null != f) {
			return f;
		}

		byte[] data = archive.getFile(id, 0);
		if (null != data) {
			Buffer buffer = new Buffer(data);
			RasterTexture f2 = new RasterTexture(buffer);
			// A decoded texture goes only into textureCache, never into the device array.
			textureCache.put(f2, id);
			return f2;
		}

		return null;
	}

	@Override
	public int getTileSetting(int tile, boolean recolorMap) {
		try {
			// recolorMap returns -63 for every tile; otherwise the byte is read unsigned, so a
			// stored -1 gives 255.
			return recolorMap ? -63 : disableCaches ? -1 : 0xff & tileSettings[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.D(" + tile + "," + recolorMap + ")");
		}
	}

	@Override
	public int getTileOpacity(int tile, int i) {
		try {
			// An animated slot answers with the width held in the local textures array rather than
			// the opacity table.
			if (getTextureSlot(tile) != null && getTextureSlot(tile).animated && tile < textures.length) {
				return textures[tile].width;
			}

			if (i != 255) {
				reset(-48);
			}

			// Read unsigned, so values range 0-255, or -1 under disableCaches.
			return disableCaches ? -1 : 0xff & this.tileOpacity[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.B(" + tile + "," + i + ")");
		}
	}

	@Override
	public int getTileOverlay(int i, int tile) {
		try {
			int i2 = -81 % ((i - 4) / 55);
			// Read unsigned, 0-255, or -1 under disableCaches.
			return disableCaches ? -1 : 255 & this.tileOverlays[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.C(" + i + "," + tile + ")");
		}
	}

	@Override
	public boolean isOccluder(byte a, int tile) {
		try {
			// For an animated slot the device's readiness for that id decides; otherwise the
			// occlude flag does.
			if (getTextureSlot(tile) != null && getTextureSlot(tile).animated) {
				return Renderer.displayDevice.isReady(tile);
			}

			if (a != 88)
				getTileUnderlay(-99, tile);

			return disableCaches ? false : occludeFlags[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.M(" + a + "," + tile + ")");
		}
	}

	private ValueNode getTileNode(int i, int tile) {
		try {
			int i2 = 111 / ((-15 - i) / 38);
			// Returns the existing node, or creates one holding the unsigned brightness and stores
			// it, so repeated calls for a tile share one node.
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
			// Uses the cache path; false when the archive has no such texture, otherwise whatever
			// prepare reports.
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
			// Later lookups therefore decode new RasterTexture objects from the archive instead of
			// reusing ones prepared under the previous flag.
			trimCaches(0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.S(" + forceLoad + "," + i + ")");
		}
	}

	@Override
	public boolean isTileBlocked(int tile) {
		// Under disableCaches the null table is never touched.
		return !disableCaches && blockFlags[tile];
	}

	@Override
	public int getTileUnderlay(int i, final int tile) {
		try {
			int i2 = -115 / ((-12 - i) / 56);
			// Read unsigned, 0-255, or -1 under disableCaches.
			return disableCaches ? -1 : 0xff & this.tileUnderlays[tile];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.A(" + i + "," + tile + ")");
		}
	}

	@Override
	public boolean isHidden(final byte a, final int tile, boolean b4) {
		try {
			// Unless b4 is set, an animated slot answers by whether the device texture size is 64.
			// Otherwise any a of -97 or more is true; a = -98 needs forceLoad or the
			// always-visible flag.
			if (!b4 && getTextureSlot(tile) != null && getTextureSlot(tile).animated) {
				return Renderer.displayDevice.textureSize == 64;
			}

			return a >= -97 || forceLoad || (!disableCaches && alwaysVisibleFlags[tile]);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.J(" + a + "," + tile + ")");
		}
	}

	void clearTextureRefs() {
		// Drops the pixel arrays of every non-null device texture; a display device must exist.
		for (RasterTexture texture : Renderer.displayDevice.textures) {
			if (texture != null) {
				texture.pixels = null;
			}
		}
	}

	void trimCaches(int n) {
		try {
			// textureCache is always emptied; the secondary cache only when n is 0, so n = 1 keeps
			// its entries.
			textureCache.clear();
			if (n == 0 && null != secondaryCache) {
				secondaryCache.clear();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.O(" + n + ")");
		}
	}

	/** The sprite rebuild's name for trimCaches: with n 0 both texture caches are emptied. */
	void flushCaches(int n) {
		trimCaches(n);
	}

	@Override
	public int getSlotId(int tile) {
		// An animated slot answers with its width; otherwise the brightness read unsigned 0-65535,
		// or -1 under disableCaches.
		if (getTextureSlot(tile) != null && getTextureSlot(tile).animated) {
			return getTextureSlot(tile).width;
		}

		return disableCaches ? -1 : 0xffff & this.tileBrightness[tile];
	}

	void resize(int n, int n1) {
		try {
			// Any n1 other than -1 also clears the local player and interaction index.
			if (n1 != -1) {
				Client.localPlayer = null;
				Client.interactingIndex = -1;
			}
			this.textureCount = n;

			// Both caches restart empty with capacity n; the textures array keeps the
			// constructor's size.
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
		// Animated slots always count as flagged; otherwise the solid flag decides.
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
				// Animated textures come from the device, which must exist here.
				return Renderer.displayDevice.loadTexture(i);
			}
			// Setting loaded makes animateTextures step this texture on its next pass.
			f.loaded = loaded;
			return f.getScaledPixels(this, 0, b, scene, forceLoad || (!disableCaches && alwaysVisibleFlags[i]));
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.L(" + i + "," + loaded + "," + b + ")");
		}
	}

	// The ExtendedTextureProvider queries: the same per-texture answers as the TextureProvider
	// methods above, which take the same arguments.

	@Override
	public boolean isLoadedFor(byte mode, int textureId) {
		// Forwards mode and id unchanged to isOccluder.
		return isOccluder(mode, textureId);
	}

	@Override
	public void setTextureFlags(int textureId, boolean primary, boolean secondary, boolean tertiary) {
		// Argument mapping: primary is requestload, secondary is isVertexHsl, tertiary is load.
		preloadTexture(textureId, primary, secondary, tertiary);
	}

	/** The texture's average colour (HSL), which the flat fills use in place of the texture. */
	@Override
	public int getAverageColor(int textureId, boolean flag) {
		// Answers through getSlotId, so flag is ignored: an animated slot's width, else the
		// unsigned brightness entry, or -1 under disableCaches.
		return getSlotId(textureId);
	}

	/** The colour that stands for the texture where faces are drawn untextured. */
	@Override
	public int resolveTexture(int textureId) {
		// Same answer as getAverageColor, through getSlotId.
		return getSlotId(textureId);
	}

	@Override
	public int getTextureSize(int textureId, int size) {
		// size is ignored; 255 is passed as getTileOpacity's second argument.
		return getTileOpacity(textureId, 255);
	}

	@Override
	public boolean isAnimated(int textureId, int size) {
		// size becomes hasOccluder's first argument and the id its second.
		return hasOccluder(size, textureId);
	}

	@Override
	public boolean isLoaded(int textureId) {
		// Answers from the block flags through isTileBlocked.
		return isTileBlocked(textureId);
	}

	@Override
	public boolean isTransparent(byte mode, int textureId, boolean flag) {
		// Forwards to isHidden with the same arguments in the same order.
		return isHidden(mode, textureId, flag);
	}

	@Override
	public int[] getPalette(int textureId, int size) {
		// size is passed as loadTexture's key.
		return loadTexture(size, textureId);
	}

	@Override
	public boolean isHidden(int textureId) {
		// Answers from the solid flags through isFlagged.
		return isFlagged(textureId);
	}

	@Override
	public int getTextureHeight(int textureId, int size) {
		// size is ignored; the answer is the unsigned overlay byte.
		return getTileOverlay(59, textureId);
	}

	@Override
	public int getSpriteId(int textureId, int size) {
		// size is ignored; the answer is the unsigned underlay byte.
		return getTileUnderlay(-99, textureId);
	}

	// Draws the outline of a rectangle into the pixel rows, clipped to the current bounds.
	static void drawRectOutline(int color, int left, int bottom, int right, int top, byte b) {
		try {
			// The complements reverse the comparisons: drawing happens only when top <= clipBottom
			// and bottom >= clipTop, with top the smaller row index.
			if (~top >= ~ClipDrawing.clipBottom && ~bottom <= ~ClipDrawing.clipTop) {
				int leftVisible;
				// An edge outside the clip is clamped and marked invisible, so the horizontal
				// spans stop at the clip but no column is drawn there. Example: left -5 with
				// clipLeft 0 becomes 0 with leftVisible 0.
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
				// A visible top row is filled and top advances past it, so the side loop does not
				// repaint that row; a clipped top is only clamped.
				if (ClipDrawing.clipTop > top) {
					top = ClipDrawing.clipTop;
				} else {
					SpriteLoader.fillSpan(RasterBuffer.rows[top++], left, right, color);
				}
				// The bottom row is handled the same way, moving bottom up by one after filling.
				if (bottom <= ClipDrawing.clipBottom) {
					SpriteLoader.fillSpan(RasterBuffer.rows[bottom--], left, right, color);
				} else {
					bottom = ClipDrawing.clipBottom;
				}
				// Side columns cover only the rows between the filled spans, and only for edges
				// that lie inside the clip.
				if (leftVisible != 0 && rightVisible != 0) {
					for (int y = top; y <= bottom; y++) {
						int[] row = RasterBuffer.rows[y];
						row[right] = color;
						row[left] = color;
					}
				} else if (leftVisible == 0) {
					if (rightVisible != 0) {
						for (int y = top; ~bottom <= ~y; y++) {
							RasterBuffer.rows[y][right] = color;
						}
					}
				} else {
					for (int y = top; ~y >= ~bottom; y++) {
						RasterBuffer.rows[y][left] = color;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "nk.R(" + color + "," + left + "," + bottom + "," + right + "," + top + "," + b + ")");
		}
	}
}
