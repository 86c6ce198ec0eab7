/*
 * Gathers static client helpers that share one state field and one output stream. flushPending and
 * setPageNumber both branch on state.status and write entries of kind 128 to connection.output.
 * flushPending moves the status from 1 to 2 or 0 as its count runs out or a write fails. The
 * remaining helpers draw a debug text overlay, fit the viewport to aspect limits while storing the
 * projection values, and drop static references so cached assets are reloaded later.
 */
package com.solsalor;

/**
 * Static members that stood in {@link StringNode}: nothing calls them, and their bodies use names
 * (SceneWallObject.volume, HudLayout, DisplaySettings, ClientState.iconIndex/kbSuffix,
 * SceneGraph, SceneCache, ViewBounds, AspectLimits, TitleImages, CacheManager.ModelLoader, state/connection/session,
 * ChannelListener, SlotHandler, ChatMessages.lastIndex...) that are declared in no file, so this file stays out of
 * the build until they are. (The bilinear noise sample, interpolateSample, is in StringNode: its
 * GraphicsState.sampleAt(x, y) is RegionNode.weight(x, y), the 3x3 smoothing of Npc.cell, as the 001 twin of this
 * class, DebugRenderer.computeTile, names it TileSampler.sample; its MathUtil.interpolate is built.)
 */
final class StringNodeStatics {

    /**
     * clearCaches dereferences this field, so it must run before resetRenderState is called with a
     * flag below -83, which nulls it.
     */
    static SceneCache sceneCache = new SceneCache();

    static void drawDebugOverlay(int x,
            int y, int width, int height) {
        if (Client.iconsEnabled) {
            // Mode 1 draws icon iconIndex / 100 and mode 2 draws four entries further on, so
            // iconIndex 250 picks icon 2 or icon 6. Both are drawn 8 pixels up and left of their
            // anchor.
            if (DisplaySettings.iconMode
                    == 1) {
                ((AbstractSprite) SpriteStore.icons[ClientState.iconIndex
                        / 100].getSprite())
                        .draw(-8
                        + SceneWallObject.volume,
                        -8
                        + HudLayout.iconY);
            }
            if (DisplaySettings.iconMode
                    == 2) {
                ((AbstractSprite) SpriteStore.icons[4
                        + ClientState.iconIndex
                        / 100].getSprite())
                        .draw(SceneWallObject.volume
                        - 8,
                        -8
                        + HudLayout.iconY);
            }
        }
        // The overlay is made visible whether or not the icons were drawn.
        Overlay.setVisible(true);
        if (DebugFlags.showDebug) {
            Client.setRenderFlags(35913801);
            int textX = 10 + 0;
            int textY = 35 + y - 0;
            int color = 16776960;
            TextFont text = Client.getFont();
            text.drawString(DebugText.prefix
                    + FrameStats.rate,
                    textX, textY, 16776960, -1);
            textY += 15;
            Runtime runtime = Runtime.getRuntime();
            // Used heap is total minus free memory, in KB: 200 MiB total with 50 MiB free gives
            // 153600.
            int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            text.drawString(HudLayout.memoryLabel
                    + usedKb
                    + ClientState.kbSuffix,
                    textX, textY, color, -1);
            textY += 15;
            int cacheColor = 16776960;
            // The three stats are summed, then divided by 1024; a sum of 70,000,000 gives 68359,
            // which is above 65536 and switches the colour.
            if (65536
                    < (MemoryStats.heapUsed
                    + MemoryStats.cacheUsed
                    + MemoryStats.bufferUsed)
                    / 1024) {
                cacheColor = 16711680;
            }
            text.drawString("Cache: "
                    + Client.getCacheSize()
                    + TextTokens.separator
                    + "100"
                    + UnitLabels.suffix,
                    textX, textY, cacheColor, 0);
            // This line is drawn 15 below the cache line without advancing textY.
            text.drawString("Mouse X: "
                    + Client.mouseX + " Y: " + Client.mouseY, textX, textY + 15, cacheColor, 0);
        }
    }

    static void restoreCache(Node2 cachedWall,
            Node2 cachedObj,
            int i) {
        try {
            ObjectCache.cachedObject = cachedObj;
            SceneGraph.cachedWall = cachedWall;
            return;
        } catch (RuntimeException e) {
            // The wrapped error records each node only as "{...}" or "null" along with i, and i is
            // used nowhere else.
            throw ErrorReporter.wrap(e,
                    "ja.F(" + (cachedWall != null ? "{...}" : "null") + "," + (cachedObj != null ? "{...}" : "null") + "," + i + ")");
        }
    }

    /**
     * Clears the base URL, and the cache tables as well when the flag is below -83.
     */
    public static void resetRenderState(int flag) {
        try {
            baseUrl = null;
            if (flag < -83) {
                sceneCache = null;
                slotTable = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "ja.B(" + flag + ")");
        }
    }

    /**
     * Fits the viewport into the aspect limits, optionally filling the
     * letterbox borders with black, and stores the resulting projection state.
     */
    static void computeSlices(int scale,
            int srcWidth, int offsetY, int size, int offsetX, boolean draw) {
        if (!RenderFlags.active) {}
        // ~scale is -scale-1, so this holds when scale is below 1. Both scale and size end up at
        // least 1, which keeps the divisions below from dividing by zero.
        if (-2 < ~scale) {
            scale = 1;
        }
        if (1 > size) {
            size = 1;
        }
        // heightPercent is size minus 334, clamped to 0..100 (~h < -101 means h > 100). A size of
        // 384 gives 50, which places zoom halfway from minZoom to maxZoom.
        int heightPercent = size - 334;
        if (0 <= heightPercent) {
            if (~heightPercent < -101) {
                heightPercent = 100;
            }
        } else {
            heightPercent = 0;
        }
        int zoom = heightPercent
                * (ViewBounds.maxZoom
                - ViewDefaults.minZoom)
                / 100
                + ViewDefaults.minZoom;
        // Example: zoom 600, size 334 and scale 512 give aspect 600.
        int aspect = zoom * size * 512 / (scale * 334);
        if (aspect >= AspectLimits.minRatio) {
            // This holds when aspect is above maxRatio. zoom is then recomputed so the aspect
            // would equal maxRatio.
            if (~AspectBounds.maxRatio
                    > ~aspect) {
                short mR = AspectBounds.maxRatio;
                zoom = mR * scale * 334 / (size * 512);
                // If that zoom falls below minScale, it is raised to minScale and equal bands are
                // cut from the top and bottom. The bands are painted black only when draw is set.
                if (~ZoomBounds.minScale
                        < ~zoom) {
                    zoom = ZoomBounds.minScale;
                    int border = (-(mR * scale * 334 / (512 * zoom)) + size) / 2;
                    if (draw) {
                        ClipDrawing.resetClip();
                        ClipDrawing.fillRect(offsetX,
                                offsetY, scale, border, 0);
                        ClipDrawing.fillRect(offsetX,
                                offsetY + (size - border), scale, border, 0);
                    }
                    // The height shrinks by both bands and the origin moves down by one, keeping
                    // the view centred.
                    size -= border * 2;
                    offsetY += border;
                }
            }
        } else {
            short io = AspectLimits.minRatio;
            // When aspect is below minRatio, zoom is solved for minRatio. If it exceeds
            // minimumValue, it is clamped and equal side bars are cut instead.
            zoom = 334 * scale * io / (512 * size);
            if (DialogChatBuilder.minimumValue < zoom) {
                zoom = DialogChatBuilder.minimumValue;
                int border = (scale - 512 * size * zoom / (334 * io)) / 2;
                if (draw) {
                    ClipDrawing.resetClip();
                    ClipDrawing.fillRect(offsetX,
                            offsetY, border, size, 0);
                    ClipDrawing.fillRect(scale
                            + (offsetX - border), offsetY, border, size, 0);
                }
                offsetX += border;
                scale -= 2 * border;
            }
        }
        // The projection value scales with zoom, size, and a height interpolated by the same
        // heightPercent, and the shift doubles it.
        Renderer.defaultResolution = zoom
                * size * (heightPercent * (ObjectDefinition.maxHeight - HeightDefaults.minHeight) / 100 + HeightDefaults.minHeight) / 85504 << 1;
        // The final width and height are stored as shorts, together with the border-adjusted
        // origin.
        ViewportWidth.value = (short) scale;
        ViewportHeight.value = (short) size;
        GraphicsState.offsetY = offsetY;
        ViewportOrigin.offsetX = offsetX;
    }

    /**
     * Releases cached resources by clearing their static references.
     */
    static void clearAllCaches() {
        // Every reference here is dropped, so each asset must be reloaded before it is drawn
        // again.
        Client.setBackgroundImage(null);
        TitleImages.firstImage = null;
        TitleImages.secondImage = null;
        TitleImages.thirdImage = null;
        TitleImages.seventhImage = null;
        TitleImages.eighthImage = null;
        TitleImages.fourthImage = null;
        TitleImages.sixthImage = null;
        TitleImages.fifthImage = null;
        SpriteStore.icons = null;
        TitleAssets.primary = null;
        TitleAssets.secondary = null;
        TitleAssets.tertiary = null;
        SharedBuffer.data = null;
        TextureRegistry.entries = null;
        IconSet.icons = null;
        Npc.sprites = null;
        Client.setFont((TextFont) null);
        InterfaceCache.components = null;
        RegionMap.image = null;
        Client.setMapImage(null);
        ScrollIcons.upArrow = null;
        ScrollIcons.downArrow = null;
        ExperienceTable.levels = null;
        TileCache.tiles = null;
        AudioCache.entries = null;
        ItemSprites.cache = null;
        ImageCache.mainEntries = null;
        ImageCache.extraEntries = null;
        Client.hudImage = null;
    }

	static void clearCaches() {
		CacheManager.ModelLoader.clearAll();
		sceneCache.cache.clearAll();
	}

	static void flushPending() {
		try {
			// The method does nothing unless the status is 1.
			if (state.status != 1)
				return;
			int count = connection.output.readInt();
			// ~count >= -1 means count is 0 or less. Either that or no available data ends the
			// exchange: a -128 byte is written, and the status becomes 2 if a pending entry
			// remains, otherwise 0.
			if (~count >= -1 || !connection.output.hasData(-124)) {
				connection.output.writeByte((byte) -128);
				connection.output.reset(-110);
				session.token = null;
				loader.buffer = null;
				if (connection.pending != null) {
					state.status = 2;
					return;
				}
				state.status = 0;
				return;
			}
			// frameOffset is taken off the count, and a negative result is clamped to 0 before it
			// is written.
			count -= CameraAngles.frameOffset;
			if (~count > -1)
				count = 0;
			connection.output.writeEntry(128, count);
		} catch (Exception exception) {
			exception.printStackTrace();
			connection.output.writeByte((byte) -127);
			connection.pending = null;
			session.token = null;
			state.status = 0;
			loader.buffer = null;
		}
	}

	static void checkSlot(int left, int value, int top, int right, int bottom) {
		// ~left <= ~limit means left >= limit. The slot is drawn directly only when all four
		// bounds hold; otherwise it goes to loadSlot.
		if (~left <= ~connection.limit && right <= layout.right && viewport.bottom <= bottom && bounds.top >= top)
			slotRenderer.drawSlot(95, top, right, bottom, left, value);
		else
			AdvancedMemoryCache.loadSlot(3074, value, right, bottom, left, top);
	}

	static ChannelListener primaryHandler;

	static void attachListener(ChannelListener listener) {
		holder.listener = listener;
		// The listener is stored first because init is called through the holder field, not
		// through the argument.
		target.owner = holder.listener.init(16);
	}

	public static void releaseStatics() {
		primaryHandler = null;
		slotNames = null;
		slotLabels = null;
		closeTag = null;
		// -1 marks that no chat message index is held.
		ChatMessages.lastIndex = -1;
	}

	static void setPageNumber(int pageNumber) {
		// -1 != ~status means the status is not 0. When it is 0, the page number is written to the
		// output as an entry of kind 128; otherwise it is only stored.
		if (-1 != ~state.status)
			pageState.pageNumber = pageNumber;
		else
			connection.output.writeEntry(128, pageNumber);
	}

	static SlotHandler secondaryHandler = null;
}
