/*
 * Debug and display helpers that share static state. resetCache clears the static fields declared
 * at the end of the class. computeTile blends four sampled grid values. drawOverlay draws a status
 * icon, the background and optional debug text. drawScaledSprite clamps the viewport to scale
 * limits and stores the resulting sizes and offsets in other classes' static fields.
 * clearStaticReferences sets many cached assets to null.
 */
package com.solsalor;

/**
 * Contains debugging/testing utilities
 */
final class DebugRenderer {
	
	 /**
	  * Always clears baseUrl. The buffer and pixel table are also cleared, but only when i is
	  * below -83, so a call with, for example, 0 leaves them in place.
	  */
	 public static void resetCache(int i) {
	        try {
	            baseUrl = null;
	            if (i < -83) {
	                cachedBuffer = null;
	                pixelTable = null;
	            }
	        } catch (RuntimeException runtimeexception) {
	            // The rethrown exception carries the argument value, which helps identify the
	            // failing call.
	            throw ErrorReporter.wrap(runtimeexception, "ja.B(" + i + ")");
	        }
	    }
	 
	 /**
	  * Copies the array
	  */
	static float[] copyArray(float[] array) {
		// A null input returns null instead of throwing. Otherwise the copy is a new array, so
		// later writes to it do not affect the caller's array.
		if (null != array) {
			float[] copy = new float[array.length];
			System.arraycopy(array, 0, copy, 0, array.length);
			return copy;
		}
		return null;
	}
	
	/**
	 * Bilinearly interpolates the values sampled at the four surrounding grid points
	 */
	static int computeTile(int subdivide, int tileX, int tileY) {
		// The bitmask gives the true remainder only when subdivide is a power of two. For example,
		// with subdivide 8 and tileX 19, the cell is 19/8 = 2 and the remainder is 19 & 7 = 3.
		int tileWidthX = tileX / subdivide;
		int tileWidthY = tileY / subdivide;
		int remainderX = tileX & subdivide - 1;
		int remainderY = tileY & subdivide - 1;
		int a = TileSampler.sample(tileWidthX, tileWidthY);
		int b = TileSampler.sample(tileWidthX + 1, tileWidthY);
		int tile1 = TileSampler.sample(tileWidthX, tileWidthY + 1);
		int tile2 = TileSampler.sample(tileWidthX + 1, tileWidthY + 1);
		// The blend runs along X on the top and bottom rows first. Those two results are then
		// blended along Y.
		int tile3 = RegionOffsets.interpolate(a, b, remainderX, subdivide);
		int tile4 = RegionOffsets.interpolate(tile1, tile2, remainderX, subdivide);
		int result = RegionOffsets.interpolate(tile3, tile4, remainderY, subdivide);
		return result;
	}
	
	/**
	 * Stores the given references in static fields
	 */
	static void drawOverlayCopy(Resource ringEntry, Resource holderValue, int i) {
	    try {
	    	// Both assignments sit inside the try, so any RuntimeException is reported together
	    	// with which arguments were null.
	    	ResourceHolder.value = holderValue;
	    	NodeRing.entry = ringEntry;
	    } catch (RuntimeException e) {
	                throw ErrorReporter.wrap(e, "ja.F(" + (ringEntry != null ? "{...}" : "null") + "," + (holderValue != null ? "{...}" : "null") + "," + i + ")");
	    }
	}
	
	/**
	 * Draws the status icon and, when enabled, the debug text overlay
	 */
	static void drawOverlay(int width, int height, int x, int y, final WorldView worldView) {
		if (Client.showIcons) {
			// The sprite index is frame/100. Mode 2 adds 4 to it, so it picks a sprite four slots
			// further along the same array.
			if (IconState.iconMode == 1) {
				((AbstractSprite) SpriteCache.sprites[FrameState.frame / 100].getSprite()).drawAt(-8 + ClientOptions.volumeLevel, -8 + DisplayInfo.offset);
			}
			if (IconState.iconMode == 2) {
				((AbstractSprite) SpriteCache.sprites[4 + FrameState.frame / 100].getSprite()).drawAt(ClientOptions.volumeLevel - 8, -8 + DisplayInfo.offset);
			}
		}
		// The background is drawn after the icons and before the text.
		Renderer.drawBackground(true, worldView);
		if (DebugSettings.showInfo) {
			if (Client.uiNeedsRedraw()) {
				Client.setColor(35913801);
				int textX = 10;
				int textY = 35 + height;
				int color = 0xFFFF00;
				TextFont listener = Client.getFontMetrics();
				listener.drawString(OverlayText.prefix + LabelText.label, textX, textY, 0xFFFF00, -0x1);
				Runtime runtime = Runtime.getRuntime();
				// Heap in use is total minus free memory, shown in kilobytes.
				int j = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
				listener.drawString(LoginBootstrap.memLabel + j + ToneSynthesizer.tag, textX, textY + 15, 0xFFFF00, -0x1);
				color = 0xFFFF00;
				// The text turns red once the three cache sizes, summed and divided by 1024,
				// exceed 65536.
				if ((Cache.primarySize + Cache.secondarySize + Cache.tertiarySize) / 1024 > 65536)
					color = 0xFF0000;
				listener.drawString("Cache: " + Client.cacheStatus() + TextConstants.separator + 100 + TextSuffixes.suffix, textX, textY + 30, color, 0);
				listener.drawString("Mouse X: " + Client.mouseX + " Y: " + Client.mouseY, textX, textY + 45, color, 0);
			}
		}
	}
	
	
	/**
	 * Fits the area into the allowed scale range, optionally filling the cut-off borders,
	 * and stores the resulting scale, sizes and offsets
	 */
	static void drawScaledSprite(int resampledFrequency, int offsetX, int offsetY, int availableHeight, int totalSampleLength, boolean clipped) {
		if (!StartupState.ready) {
		}
		// Written with bitwise complement, this condition is true when resampledFrequency is 0 or
		// less. Such values are forced to 1, which keeps the later divisions by resampledFrequency
		// from dividing by zero.
		if (-2 < ~resampledFrequency) {
			resampledFrequency = 1;
		}
		if (1 > availableHeight) {
			availableHeight = 1;
		}
		// The height above 334 is clamped to 0..100 and then used as a percentage. For example, a
		// height of 384 gives 50, so the zoom lands halfway between baseZoom and fullZoom.
		int numNegativeSamples = availableHeight - 334;
		if (0 <= numNegativeSamples) {
			if (~numNegativeSamples < -101) {
				numNegativeSamples = 100;
			}
		} else {
			numNegativeSamples = 0;
		}
		int originalResampledFrequency = ZoomBase.baseZoom + (((ZoomRange.fullZoom - ZoomBase.baseZoom) * numNegativeSamples) / 100);
		int scaledValue = originalResampledFrequency * availableHeight * 512 / (resampledFrequency * 334);
		
		if (scaledValue < ScaleLimits.minScale) {
			short minScale = ScaleLimits.minScale;
			originalResampledFrequency = 334 * resampledFrequency * minScale / (512 * availableHeight);
			// The complement comparison means minimumValue < originalResampledFrequency. In that
			// case the value is replaced, and the width that the minimum scale cannot cover is
			// split into equal side padding.
			if (~DialogChatBuilder.minimumValue > ~originalResampledFrequency) {
				originalResampledFrequency = DialogChatBuilder.minimumValue;
				int padding = (resampledFrequency - 512 * availableHeight * originalResampledFrequency / (334 * minScale)) / 2;
				if (clipped) {
					ClipDrawing.resetClip();
					ClipDrawing.fillRect(totalSampleLength, offsetY, padding, availableHeight, 0);
					ClipDrawing.fillRect(resampledFrequency + (totalSampleLength - padding), offsetY, padding, availableHeight, 0);
				}
				totalSampleLength += padding;
				resampledFrequency -= 2 * padding;
			}
		} else {
			// This branch is taken when scaledValue exceeds maxScale.
			if (~ScaleBounds.maxScale > ~scaledValue) {
				short maxScale = ScaleBounds.maxScale;
				originalResampledFrequency = maxScale * resampledFrequency * 334 / (availableHeight * 512);
				// This is true when the computed value is below minZoom. The value is then raised
				// to minZoom, and the leftover height becomes equal top and bottom borders.
				if (~ZoomLimits.minZoom < ~originalResampledFrequency) {
					originalResampledFrequency = ZoomLimits.minZoom;
					int border = (-(maxScale * resampledFrequency * 334 / (512 * originalResampledFrequency)) + availableHeight) / 2;
					if (clipped) {
						ClipDrawing.resetClip();
						ClipDrawing.fillRect(totalSampleLength, offsetY, resampledFrequency, border, 0);
						ClipDrawing.fillRect(totalSampleLength, offsetY + (availableHeight - border), resampledFrequency, border, 0);
					}
					availableHeight -= border * 2;
					offsetY += border;
				}
			}
		}
		// 85504 equals 334 × 256.
		SceneUtil.sink = ((originalResampledFrequency * availableHeight * ((LocationObject.maxLevel - ViewConstants.limit) * numNegativeSamples / 100 + ViewConstants.limit)) / 85504) << 1;
		// The nine samples are rebuilt only when the width or height changed since the previous
		// call.
		if (resampledFrequency != SampleState.lastFrequency || HeightState.lastHeight != availableHeight) {
			int[] volume = new int[9];
			for (int index = 0; ~index > ~volume.length; index++) {
				// For index 0, position is 143 and factor is 3 × 143 + 600 = 1029. Each later
				// index advances position by 32.
				int position = 15 + 128 + 32 * index;
				int factor = position * 3 + 600;
				int sine = Renderer.sinTable[position];
				int level = availableHeight - 334;
				if (level < 0) {
					level = 0;
				} else if (level > 100) {
					level = 100;
				}
				volume[index] = ((LocationObject.maxLevel - ViewConstants.limit) * level / 100 + ViewConstants.limit) * factor / 256 * sine >> 16;
			}
			Client.topLevelWorldView.scene.drawSamples(volume, 500, 800, ((resampledFrequency * 334) / availableHeight), 334);
		}
		// The casts to short truncate any width or height above 32767 before they are stored for
		// the next call's comparison.
		SampleState.lastFrequency = (short) resampledFrequency;
		HeightState.lastHeight = (short) availableHeight;
		TileSampler.offsetY = offsetY;
		OffsetState.offsetX = totalSampleLength;
	}
	
	/**
	 * Releases static references
	 */
	static void clearStaticReferences() {
		// Every cached asset is dropped, so code that reads these fields afterwards will find null
		// until they are loaded again.
		Client.clearAll(null);
		ScreenAssets.background = null;
		ScreenAssets.foreground = null;
		ScreenAssets.border = null;
		ScreenAssets.title = null;
		ScreenAssets.logo = null;
		ScreenAssets.button = null;
		ScreenAssets.icon = null;
		ScreenAssets.frame = null;
		SpriteCache.sprites = null;
		ImageStore.topImages = null;
		ImageStore.middleImages = null;
		ImageStore.bottomImages = null;
		ObjectStore.objects = null;
		SpriteRegistry.cachedSprites = null;
		ShapeCache.shapes = null;
		Npc.headIconSprites = null;
		Client.resetListener(null);
		ViewCache.entries = null;
		EntryCache.items = null;
		Client.releaseListener(null);
		TabState.tabs = null;
		TabState.tabIcons = null;
		PacketHeader.sprites = null;
		RecordCache.records = null;
		TableCache.tables = null;
		DataCache.data = null;
		Renderable2.primaryData = null;
		Renderable2.secondaryData = null;
		Client.cachedData = null;
	}
	
	static String baseUrl = "http://";
	static int frameCounter = 0;
	static int lastIndex = -1;
	static int pendingCount = 0;
	static int lastValue;
	/**
	 * The table starts with 2048 empty slots.
	 */
	static PixelEntry[] pixelTable = new PixelEntry[2048];
	static CachedBuffer cachedBuffer = new CachedBuffer();
	
}
