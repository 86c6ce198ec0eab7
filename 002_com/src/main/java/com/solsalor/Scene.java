/*
 * Turns a packed 24-bit RGB value into a solid shade. The value comes from the constructor or from
 * opcode 0 of a buffer, and setShade splits it into per-channel values that getShadeArrays copies
 * into the rasterizer's colour buffers. The class also holds static helpers over shared client
 * state. refresh rebuilds the interface tree and menu, then sets the client state to 10, and
 * isAreaVisible tests tile areas against the camera. unload nulls the static caches, so nothing
 * may read them afterwards.
 */
package com.solsalor;

final class Scene
extends TextureOperation {

	static AdvancedMemoryCache cache;
	
	static int counter;

	static String separator;

	static ObjectPool pool;

	static String archiveName;
	
	static int[] sizes;

	
	private int redShade;
	private int greenShade;
	private int blueShade;

	
	private Scene(final int value) {
		super(0, false);
		try {
			setShade((byte) 75, value);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fm.<init>(" + value + ")");
		}
	}

	public Scene() {
		// Value 0 leaves all three shades at 0.
		this(0);
	}

	static {
		cache = new AdvancedMemoryCache(4);
		separator = "-";
		pool = new ObjectPool(64);
		archiveName = "b12_full";
		sizes = new int[14];
	}

	public static void unload(int value) {
		try {
			// Every static set in the initializer is nulled here, so later reads of these fields
			// get null.
			archiveName = null;
			separator = null;
			cache = null;
			sizes = null;
			pool = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fm.B(" + value + ")");
		}
	}
	

	static void refresh(final boolean toggle) {
		if (toggle) {
			// With toggle set, the open interface and each sub-interface are closed before the
			// table is replaced, then the root interface is reopened.
			if (-1 != ChatMessages.currentIndex) Interfaces.unload(ChatMessages.currentIndex);
			for (LinkNode i = (LinkNode) InterfaceState.subInterfaces.first(); null != i; i = (LinkNode) InterfaceState.subInterfaces.next()) {
					SubInterfaceHandler.close(i, true); 
			}
			ChatMessages.currentIndex = -1;
			InterfaceState.subInterfaces = new NodeHashTable(8);
			WidgetCache.clear();
			ChatMessages.currentIndex = InterfaceIds.root;
			DisplayMode.update(false);
			ObjectPool.reset();
			Client.openInterface(ChatMessages.currentIndex);
		}
		// This runs whether or not toggle is set, so the cancel option and menu selection are
		// always reset.
		Client.cancelOption = new MiniMenuOption("Cancel", "", 1005, 0L, 0, 0, false);
		Client.cancelOption.forceLeftClick = false;
		MenuState.selectedIndex = -1;
		ArchiveLoader.load(Archives.mainArchive);
		if (Client.redrawRequested) refreshSprites();
		Client.setGameState(10);
	}
	
	public static void refreshSprites() {
		Client.modelSprite = new ModelSprite(SpriteData.modelData);
		if (Client.overlay == null) Client.overlay = Client.loadSprite(1479, Archives.mainArchive);
	    if (Client.overlay != null) Client.overlay.draw(0, 0);
	    ModelSprite.dirty = true;
	}

	
	static void selectTile(int x, int y) {
		try {
		    // The grid is indexed by row first, so y selects the row and x the column.
		    GroundLayer.current = TileGrid.tiles[y][x].groundLayer;
		    OverlayLayer.current = TileGrid.tiles[y][x].overlayLayer;
		    UnderlayLayer.current = TileGrid.tiles[y][x].underlayLayer;
		    LayerRenderer.apply(GroundLayer.current, OverlayLayer.current, UnderlayLayer.current);
		} catch (Exception e) {
			throw new RuntimeException("fm.selectTile(" + x + "," + y + ")", e);
		}
	}

	
	static void addChatMessage(int i, String s, String s1, String s2, int i2) {
		try {
			// The trailing int goes first, and the two last strings swap places; the first int
			// appears only in the wrapped error text.
			ChatMessages.addMessage(i2, s, s2, s1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "fm.F(" + i + "," +
				(s != null ? "{...}" : "null") + "," +
				(s1 != null ? "{...}" : "null") + "," +
				(s2 != null ? "{...}" : "null") + "," +
				i2 + ")");
		}
	}

	
	// Checks the corner points of a tile area against the camera; a single tile also needs its own visibility flag.
	static boolean isAreaVisible(int plane, int minX, int maxX, int minY, int maxY, int heightOffset) {
	    if (minX == maxX && minY == maxY) {
	        if (!VisibilityMap.isTileVisible(plane, minX, minY)) {
	            return false;
	        }
	        // A tile spans 128 units, so minX 3 gives a baseX of 384; each corner is inset by one
	        // unit.
	        int baseX = minX << 7;
	        int baseY = minY << 7;
	        return Camera.isPointVisible(baseX + 1, GameState.tileHeights[plane][minX][minY] + heightOffset, baseY + 1)
	                && Camera.isPointVisible(baseX + 128 - 1, GameState.tileHeights[plane][minX + 1][minY] + heightOffset, baseY + 1)
	                && Camera.isPointVisible(baseX + 128 - 1, GameState.tileHeights[plane][minX + 1][minY + 1] + heightOffset, baseY + 128 - 1)
	                && Camera.isPointVisible(baseX + 1, GameState.tileHeights[plane][minX][minY + 1] + heightOffset, baseY + 128 - 1);
	    } else {
	        for (int x = minX; x <= maxX; ++x) {
	            for (int y = minY; y <= maxY; ++y) {	
	                // Any tile in the area whose cycle equals the negated current frame cycle
	                // makes the whole area invisible.
	                if (SceneState.tileCycles[plane][x][y] == -FrameCounter.cycle) return false;
	            }
	        }
	        int localX = 1 + (minX << 7);
	        int localY = 2 + (minY << 7);
	        // All four corners of a multi-tile area are tested at the height of its minimum corner
	        // only.
	        int height = GameState.tileHeights[plane][minX][minY] + heightOffset;
	        if (!Camera.isPointVisible(localX, height, localY)) return false;
	        int farX = (maxX << 7) - 1;
	        if (!Camera.isPointVisible(farX, height, localY)) return false;
	        int farY = (maxY << 7) - 1;
	        if (!Camera.isPointVisible(localX, height, farY)) return false;
	        return (Camera.isPointVisible(farX, height, farY));
	    }
	}

	
	// Splits a packed RGB colour into three channels scaled by 16.
	private void setShade(final byte type, final int value) {
		try {
			// For 0x123456, green is 0x340 (832), blue is 0x560 (1376) and red is 0x120 (288).
			greenShade = (value >> 4) & 0xff0;
			blueShade = (value << 4) & 0xff0;
			// Red is set only for type 75, and both callers pass 75.
			if (type == 75) redShade = (value & 0xff0000) >> 12;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fm.Q(" + type + "," + value + ")");
		}
	}

	
	@Override
	int[][] getColourOutput(final int y, final int x) {
		try {
			if (y != -1) isAreaVisible(-87, 26, 75, -56, 22, -68);
			final int[][] shadeArrays = colourCache.getRows((byte) -123, x);
			
			// The buffers are refilled only when the cache marks the row dirty; otherwise
			// they are returned as they are.
			if (colourCache.dirty) {
				final int[] red = shadeArrays[0];
				final int[] green = shadeArrays[1];
				final int[] blue = shadeArrays[2];
				// Every entry up to TextureOperation.width gets the same constant shade, which gives a
				// flat colour.
				for (int c = 0; c < TextureOperation.width; c++) {
					red[c] = redShade;
					green[c] = greenShade;
					blue[c] = blueShade;
				}
			}
			
			return shadeArrays;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fm.T(" + y + "," + x + ")");
		}
	}

	
	@Override
	void decode(final int opcode, final Buffer buffer, final boolean flag) {
		try {
			// ~opcode equals -1 only when opcode is 0, so opcode 0 reads a three-byte RGB value
			// and all other opcodes are ignored.
			if (-1 == ~opcode) setShade((byte) 75, buffer.readMedium());
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "fm.A(" + opcode + "," + (buffer != null ? "{...}" : "null") + "," + flag + ")");
		}
	}
}
