/*
 * Decodes a packed 128-entry table from one byte array: shapes, 16-bit colors, flags, heights,
 * underlay opacity and per-entry Overlay references. Most sections are run-length coded, with run
 * lengths given as zero-terminated byte strings. resolveTextures later turns each nonzero flag
 * into an AudioClip from an EntryCache, and clearTileFlags discards the flags, so it must come
 * after. A static helper decodes a separate object stream and passes each in-bounds object to
 * SceneRasterizer. Shared statics (tile cache, current stream, chat keys) can be nulled by reset.
 */
package com.solsalor;

final class MapRegion extends HashNode {

	static int lastLoadedId = -1;
	static int loadCounter;
	static boolean loaded = false;
	/** Whether snow shows (the snow chat command toggles both, and keeps snowSetting in the settings). */
	static boolean snowEnabled;
	static boolean snowSetting;
	static AdvancedMemoryCache tileCache = new AdvancedMemoryCache(50);
	static SocketStream current;
	static String tweeningKey = "::tweening";
	static String orbsKey = "::orbs";
	static String marks1Key = "::marks1";
	static String marks2Key = "::marks2";
	static String marks3Key = "::marks3";
	static int regionX;
	static int regionY;
	byte[] underlayOpacity;
	int tileCount;
	byte[] shapes;
	byte[] tileHeights;
	AudioClip[] textures;
	/**
	 * 16-bit values whose low and high bytes are each delta-coded across entries; bit 15 is then
	 * overlaid from the flags.
	 */
	short[] colors;
	/**
	 * Zero-flag entries keep null; others point into a table shared by runs, so many entries may
	 * hold the same Overlay.
	 */
	Overlay[] overlays;
	/**
	 * Nonzero means the entry's texture is still unresolved; resolveTextures zeroes it on success.
	 */
	private int[] tileFlags;

	public MapRegion () {
	}

	/**
	 * Every read follows the byte layout in order, so moving or skipping any read shifts every
	 * later field; an index past the end throws and is rethrown wrapped.
	 */
	MapRegion (byte[] data) {
		try {
			this.colors = new short[128];
			this.tileHeights = new byte[128];
			this.textures = new AudioClip[128];
			this.underlayOpacity = new byte[128];
			this.overlays = new Overlay[128];
			this.tileFlags = new int[128];
			int k = 0;
			this.shapes = new byte[128];
			Buffer reader = new Buffer(data);
			// Counts bytes up to a zero without moving pos; these are the shape run lengths.
			for (; (-1 != ~reader.data[k + reader.pos]); k++) {
			}
			byte[] shapeTypes = new byte[k];
			int k1 = 0;
			for (; (~k1 > ~k); k1++) {
				shapeTypes[k1] = reader.readByte();
			}
			reader.pos++;
			k++;
			// The k+1 bytes after the terminator hold one shape per run plus one for the
			// open-ended last run; they are skipped now and read later through mark1.
			int mark1 = reader.pos;
			reader.pos += k;
			for (k = 0; 0 != reader.data[k + reader.pos]; k++) {
			}
			byte[] values2 = new byte[k];
			int k2 = 0;
			for (; ~k2 > ~k; k2++) {
				values2[k2] = reader.readByte();
			}
			reader.pos++;
			k++;
			int mark2 = 0;
			int mark3 = reader.pos;
			reader.pos += k;
			// Overlay run lengths; mark2 becomes the run count plus one, one orbs slot per run.
			for (; -1 != ~reader.data[mark2 + reader.pos]; mark2++) {
			}
			byte[] values3 = new byte[mark2];
			for (int k3 = 0; ~k3 > ~mark2; k3++) {
				values3[k3] = reader.readByte();
			}
			reader.pos++;
			mark2++;
			byte[] orbs = new byte[mark2];
			int overlayCount;
			// mark2 of 1 means no runs and one overlay. Otherwise slots 0 and 1 get overlays 0 and
			// 1, and each further byte either allocates a new overlay (0) or names an earlier one,
			// skipping the one just used: with j1 = 2, byte 2 gives 1 and byte 3 gives 3.
			if (~mark2 >= -2) {
				overlayCount = mark2;
			} else {
				overlayCount = 2;
				orbs[1] = 1;
				int j1 = 1;
				for (int k5 = 2; (~mark2 < ~k5); k5++) {
					int j = reader.readUnsignedByte();
					if (0 == j) {
						j1 = overlayCount++;
					} else {
						if (j <= j1) {
							j--;
						}
						j1 = j;
					}
					orbs[k5] = (byte) j1;
				}
			}
			// Only sizes are read here; contents come much later. yOffsets gets an extra pair
			// whose first value is fixed at 64.
			Overlay overlayTable[] = new Overlay[overlayCount];
			for (int g = 0; g < overlayTable.length; g++) {
				Overlay overlay = overlayTable[g] = new Overlay();
				int count2 = reader.readUnsignedByte();
				if (0 < count2) {
					overlay.xOffsets = new byte[2 * count2];
				}
				int count = reader.readUnsignedByte();
				if (~count < -1) {
					overlay.yOffsets = new byte[count * 2 + 2];
					overlay.yOffsets[1] = 64;
				}
			}
			int k6 = reader.readUnsignedByte();
			// Point counts for the optional height and opacity curves; a count of 0 leaves the
			// curve null and it reads nothing.
			byte[] markTriples = ~k6 < -1 ? new byte[k6 * 2] : null;
			int k8 = reader.readUnsignedByte();
			byte[] markTriples2 = -1 > ~k8 ? new byte[k8 * 2] : null;
			// Run lengths shared by the flag loop and the height loop, so both split the entries
			// alike.
			for (k = 0; ~reader.data[k + reader.pos] != -1; k++) {
			}
			byte[] values = new byte[k];
			for (int k9 = 0; ~k < ~k9; k9++) {
				values[k9] = reader.readByte();
			}
			reader.pos++;
			k++;
			// Each byte is a delta from the previous entry, first for the low byte, then shifted
			// by 8 for the high byte.
			int acc = 0;
			for (int j9 = 0; -129 < ~j9; j9++) {
				acc += reader.readUnsignedByte();
				this.colors[j9] = (short) acc;
			}
			acc = 0;
			for (int k10 = 0; ~k10 > -129; k10++) {
				acc += reader.readUnsignedByte();
				this.colors[k10] = (short) (this.colors[k10] + (acc << 8));
			}
			k6 = 0;
			int idx = 0;
			int flags = 0;
			// When a run ends the next length and a new flag are read; once lengths run out the
			// count is -1 and only falls, so the last flag covers all remaining entries.
			for (int l10 = 0; ~l10 > -129; l10++) {
				if (-1 == ~k6) {
					if (~values.length < ~idx) {
						k6 = values[idx++];
					} else {
						k6 = -1;
					}
					flags = reader.readVarInt();
				}
				// + binds tighter than <<, so (flags - 1) << 14 goes to BitUtil.and with 32768;
				// flags = 3 gives 32768.
				this.colors[l10] = (short) (this.colors[l10] + BitUtil.and(32768, -1 + flags << 14));
				this.tileFlags[l10] = flags;
				k6--;
			}
			int j10 = 0;
			int zero = 0;
			int shape = 0;
			// Only nonzero-flag entries consume runs here and in the next two loops, so zero-flag
			// entries keep shape 0, opacity 0 and a null overlay.
			for (int l7 = 0; ~l7 > -129; l7++) {
				if (-1 != ~this.tileFlags[l7]) {
					if (j10 == 0) {
						shape = reader.data[mark1++] - 1;
						if (shapeTypes.length > zero) {
							j10 = shapeTypes[zero++];
						} else {
							j10 = -1;
						}
					}
					j10--;
					this.shapes[l7] = (byte) shape;
				}
			}
			j10 = 0;
			zero = 0;
			shape = 0;
			for (int l11 = 0; -129 < ~l11; l11++) {
				if (-1 != ~this.tileFlags[l11]) {
					if (0 == j10) {
						// Parsed as (byte + 16) << 2: stored 0 becomes 64.
						shape = reader.data[mark3++] + 16 << 2;
						if (~zero > ~values2.length) {
							j10 = values2[zero++];
						} else {
							j10 = -1;
						}
					}
					j10--;
					this.underlayOpacity[l11] = (byte) shape;
				}
			}
			zero = 0;
			shape = 0;
			Overlay overlay = null;
			for (int l1 = 0; ~l1 > -129; l1++) {
				if (~this.tileFlags[l1] != -1) {
					if (shape == 0) {
						// Picked before zero advances, so after the last run it stays at the extra
						// orbs slot.
						overlay = overlayTable[orbs[zero]];
						if (zero >= values3.length) {
							shape = -1;
						} else {
							shape = values3[zero++];
						}
					}
					this.overlays[l1] = overlay;
					shape--;
				}
			}
			shape = 0;
			zero = 0;
			k6 = 0;
			// A new height (byte + 1) is read only at a run whose first entry has a positive flag;
			// otherwise the previous height, initially 0, carries over.
			for (int i2 = 0; ~i2 > -129; i2++) {
				if (-1 == ~shape) {
					if (~zero > ~values.length) {
						shape = values[zero++];
					} else {
						shape = -1;
					}
					if (this.tileFlags[i2] > 0) {
						k6 = reader.readUnsignedByte() + 1;
					}
				}
				shape--;
				this.tileHeights[i2] = (byte) k6;
			}
			this.tileCount = reader.readUnsignedByte() + 1;
			// Curve values come first: odd slots of xOffsets, odd yOffsets slots except slot 1 and
			// the last, which stays 0, then the two marker curves.
			for (int g5 = 0; g5 < overlayCount; g5++) {
				Overlay overlayDef = overlayTable[g5];
				if (overlayDef.xOffsets != null) {
					for (int b = 1; b < overlayDef.xOffsets.length; b += 2) {
						overlayDef.xOffsets[b] = reader.readByte();
					}
				}
				if (overlayDef.yOffsets != null) {
					for (int b1 = 3; b1 < overlayDef.yOffsets.length - 2; b1 += 2) {
						overlayDef.yOffsets[b1] = reader.readByte();
					}
				}
			}
			if (null != markTriples) {
				for (int b2 = 1; markTriples.length > b2; b2 += 2) {
					markTriples[b2] = reader.readByte();
				}
			}
			if (null != markTriples2) {
				for (int b3 = 1; ~markTriples2.length < ~b3; b3 += 2) {
					markTriples2[b3] = reader.readByte();
				}
			}
			// Positions fill even slots as running sums of byte + 1, each at least one past the
			// last; slot 0 stays 0.
			for (int g7 = 0; g7 < overlayCount; g7++) {
				Overlay overlayDef = overlayTable[g7];
				if (null != overlayDef.yOffsets) {
					int offset = 0;
					for (int b4 = 2; ~b4 > ~overlayDef.yOffsets.length; b4 += 2) {
						offset -= -1 - reader.readUnsignedByte();
						overlayDef.yOffsets[b4] = (byte) offset;
					}
				}
			}
			for (int g8 = 0; overlayCount > g8; g8++) {
				Overlay overlayDef = overlayTable[g8];
				if (null != overlayDef.xOffsets) {
					int offset = 0;
					for (int b5 = 2; ~b5 > ~overlayDef.xOffsets.length; b5 += 2) {
						offset = offset + 1 + reader.readUnsignedByte();
						overlayDef.xOffsets[b5] = (byte) offset;
					}
				}
			}
			// First position read as is, later ones as gaps of byte + 1: bytes 10, 3 give
			// positions 10 and 14.
			if (null != markTriples) {
				int offset = reader.readUnsignedByte();
				markTriples[0] = (byte) offset;
				for (int b6 = 2; markTriples.length > b6; b6 += 2) {
					offset = 1 + (offset + reader.readUnsignedByte());
					markTriples[b6] = (byte) offset;
				}
				byte zeroByte = markTriples[0];
				byte offsetByte = markTriples[1];
				// Before the first point heights scale by its value over 64, rounded: value 32,
				// height 10 gives (32 + 320) >> 6 = 5.
				for (int b7 = 0; ~zeroByte < ~b7; b7++) {
					this.tileHeights[b7] = (byte) (32 + offsetByte * this.tileHeights[b7] >> 6);
				}
				int b8 = 2;
				while (b8 < markTriples.length) {
					byte offsetByte1 = markTriples[b8];
					byte offsetByte2 = markTriples[1 + b8];
					b8 += 2;
					// The accumulator starts at span × v0 plus half the span and moves by v1 − v0
					// per entry, passed with the span to ViewTables.divide: from (10, 64) to (14,
					// 32) it runs 258, 226, 194, 162.
					int delta = ((offsetByte1 - zeroByte) * offsetByte) + ((offsetByte1 - zeroByte) / 2);
					for (int b9 = zeroByte; ~b9 > ~offsetByte1; b9++) {
						int stepValue = ViewTables.divide(delta, -125,
								-zeroByte + offsetByte1);
						delta += offsetByte2 - offsetByte;
						this.tileHeights[b9] = (byte) (stepValue * this.tileHeights[b9] + 32 >> 6);
					}
					offsetByte = offsetByte2;
					zeroByte = offsetByte1;
				}
				for (int b10 = zeroByte; ~b10 > -129; b10++) {
					this.tileHeights[b10] = (byte) (32 + this.tileHeights[b10] * offsetByte >> 6);
				}
			}
			// Same curve form, but values are doubled and added to opacity, each result clamped to
			// 0..128.
			if (null != markTriples2) {
				int offset = reader.readUnsignedByte();
				markTriples2[0] = (byte) offset;
				for (int b11 = 2; markTriples2.length > b11; b11 += 2) {
					offset = 1 + (offset + reader.readUnsignedByte());
					markTriples2[b11] = (byte) offset;
				}
				byte zeroByte = markTriples2[0];
				byte offsetByte = markTriples2[1];
				int offsetByte1 = offsetByte << 1;
				for (int b12 = 0; ~zeroByte < ~b12; b12++) {
					int offsetByte2 = offsetByte1
							+ (0xff & this.underlayOpacity[b12]);
					if (offsetByte2 < 0) {
						offsetByte2 = 0;
					}
					if (128 < offsetByte2) {
						offsetByte2 = 128;
					}
					this.underlayOpacity[b12] = (byte) offsetByte2;
				}
				int b13 = 2;
				while (~b13 > ~markTriples2.length) {
					byte stepValue = markTriples2[b13];
					int delta = ((-zeroByte + stepValue) * offsetByte1)
							+ ((stepValue - zeroByte) / 2);
					int offsetByte2 = markTriples2[1 + b13] << 1;
					b13 += 2;
					for (int stepValue1 = zeroByte; stepValue > stepValue1; stepValue1++) {
						int stepValue2 = ViewTables.divide(delta, -116,
								-zeroByte + stepValue);
						delta += -offsetByte1 + offsetByte2;
						stepValue2 += (0xff & this.underlayOpacity[stepValue1]);
						if (stepValue2 < 0) {
							stepValue2 = 0;
						}
						if (~stepValue2 < -129) {
							stepValue2 = 128;
						}
						this.underlayOpacity[stepValue1] = (byte) stepValue2;
					}
					zeroByte = stepValue;
					offsetByte1 = offsetByte2;
				}
				for (int b14 = zeroByte; b14 < 128; b14++) {
					int offsetByte2 = (0xff & this.underlayOpacity[b14])
							+ offsetByte1;
					if (-1 < ~offsetByte2) {
						offsetByte2 = 0;
					}
					if (128 < offsetByte2) {
						offsetByte2 = 128;
					}
					this.underlayOpacity[b14] = (byte) offsetByte2;
				}
				Object object = null;
			}
			// Optional bytes exist only when the array or value they depend on was set, so the
			// stream length follows earlier counts.
			for (int g13 = 0; overlayCount > g13; g13++) {
				overlayTable[g13].textureIndex = reader.readUnsignedByte();
			}
			for (int g14 = 0; g14 < overlayCount; g14++) {
				Overlay overlayDef = overlayTable[g14];
				if (null != overlayDef.xOffsets) {
					overlayDef.colorIndex = reader.readUnsignedByte();
				}
				if (null != overlayDef.yOffsets) {
					overlayDef.groupId = reader.readUnsignedByte();
				}
				if (-1 > ~overlayDef.textureIndex) {
					overlayDef.lightValue = reader.readUnsignedByte();
				}
			}
			for (int g15 = 0; (~g15 > ~overlayCount); g15++) {
				overlayTable[g15].itemCount = reader.readUnsignedByte();
			}
			for (int g16 = 0; g16 < overlayCount; g16++) {
				Overlay overlayDef = overlayTable[g16];
				if (overlayDef.itemCount > 0) {
					overlayDef.extraValue = reader.readUnsignedByte();
				}
			}
			for (int g16 = 0; g16 < overlayCount; g16++) {
				Overlay overlayDef = overlayTable[g16];
				if (~overlayDef.extraValue < -1) {
					overlayDef.shadowValue = reader.readUnsignedByte();
				}
			}
			return ;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"jk.<init>(" + (data != null ? "{...}" : "null") + ")");
		}
	}

	/**
	 * -value / 59 is 0 for -58..58, so those values throw ArithmeticException before shutdown; the
	 * rest reach it.
	 */
	static void probe (byte value) {
		try {
			int quotient = -125 / (-value / 59);
			GameShell.instance.shutdown();
			return ;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"jk.B(" + value + ")");
		}
	}

	/**
	 * Snow flags, region coordinates and load state are left unchanged.
	 */
	public static void reset (boolean clearCaches) {
		try {
			tweeningKey = null;
			orbsKey = null;
			marks1Key = null;
			marks2Key = null;
			marks3Key = null;
			if (clearCaches) {
				tileCache = null;
				current = null;
			}
			return ;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"jk.D(" + clearCaches + ")");
		}
	}

	/**
	 * Ids come as deltas from -1, so a first delta of 1 gives id 0; 0 ends the stream, and within
	 * an id a 0 position delta ends its group.
	 */
	static void rasterizeObjects (int baseX, boolean z, byte[] data, int baseY,
			CollisionMap[] tileModels, int plane, WorldView view) {
		Buffer reader = new Buffer(data);
		int packed1 = -1;
		for (;;) {
			int zero = reader.readUnsignedIntSmartShortCompat();
			if (0 == zero) {
				break;
			}
			packed1 += zero;
			int packed2 = 0;
			// object ids 32766 and 34954 are skipped
			for (;;) {
				// Breaks only the inner loop; the outer loop then reads its next id delta from the
				// current pos.
				if (reader.pos >= reader.data.length - 1) {
					System.out.println("Error loading object map (obj-id=" + packed1 + ") out of range");
					break;
				}
				int inc = reader.readUnsignedSmart();
				if (inc == 0) {
					break;
				}
				packed2 += inc - 1;
				// Plane is bits 12 and up, x offset bits 6..11, y offset bits 0..5: 4741 gives
				// plane 1, x 10, y 5. The variable named y is added to baseX.
				int lowbit = packed2 & 63;
				int highbit = packed2 >> 12;
				int y = packed2 >> 6 & 63;
				// 22 gives type 5, rotation 2.
				int info = reader.readUnsignedByte();
				int type = info >> 2;
				int rotation = info & 3;
				int worldX = baseX + y;
				int worldY = baseY + lowbit;
				// ~worldY > -sizeY means worldY < sizeY - 1, so both coordinates lie in 1..size-2
				// and the plane in 0..3.
				if (worldX > 0 && worldY > 0 && worldX < view.getSizeX() - 1
						&& ~worldY > -view.getSizeY() && highbit >= 0
						&& highbit <= 3 && packed1 != 32766 && packed1 != 34954) {
					CollisionMap tile = null;
					if (!z) {
						int adjusted = highbit;
						// When bit 2 of the plane-1 settings is set here, the collision map one plane down is
						// used; on plane 0 that leaves no model. With z set, no model is passed.
						if (~(2 & view.scene.settings[1][worldX][worldY]) == -3) {
							adjusted = highbit - 1;
						}
						if (adjusted >= 0) {
							tile = tileModels[adjusted];
						}
					}
					SceneRasterizer.rasterize(highbit, !z, highbit, z, tile, packed1,
							type, worldX, worldY, rotation, plane, -1, view);
				}
			}
		}
	}

	/**
	 * (-70 - value) / 42 is 0 for -111..-29, which throw and keep tileFlags; other values null it,
	 * after which resolveTextures throws on any entry its filter admits.
	 */
	void clearTileFlags (byte value) {
		try {
			int remainder = 127 % ((-70 - value) / 42);
			tileFlags = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"jk.A(" + value + ")");
		}
	}

	/**
	 * Returns false at once unless callerId is 17904; otherwise true only if every lookup made in
	 * this call found an entry, and failed entries keep their flag for a retry.
	 */
	boolean resolveTextures (int callerId, int[] textures,
			EntryCache entryCache, byte[] filterFlags) {
		try {
			if (17904 != callerId) {
				return false;
			}
			int last = 0;
			AudioClip entry = null;
			boolean result = true;
			for (int k1 = 0; (~k1 > -129); k1++) {
				if (null == filterFlags || filterFlags[k1] != 0) {
					int flag = tileFlags[k1];
					if (-1 != ~flag) {
						// Equal flags reuse the previous lookup's entry, null included.
						if (last != flag) {
							// last keeps the original flag; the low bit of flag - 1 picks the
							// lookup and bits 2 up give the id: flag 9 calls getEntry(2, ...),
							// flag 6 calls getModelById(10089, 1, ...).
							last = flag--;
							if ((flag & 1) == 0) {
								entry = entryCache.getEntry(flag >> 2, 33,
										textures);
							} else {
								entry = entryCache.getModelById(10089,
										flag >> 2, textures);
							}
							if (entry == null) {
								result = false;
							}
						}
						// Zeroing the flag makes later calls skip this entry.
						if (null != entry) {
							this.textures[k1] = entry;
							tileFlags[k1] = 0;
						}
					}
				}
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"jk.E(" + callerId + ","
							+ (textures != null ? "{...}" : "null") + ","
							+ (entryCache != null ? "{...}" : "null") + ","
							+ (filterFlags != null ? "{...}" : "null") + ")");
		}
	}
}
