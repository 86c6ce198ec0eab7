/*
 * Sets up scene drawing and sprite state that the client shares through static fields.
 * drawLocation turns a location's tile position, orientation and footprint into fine coordinates
 * and a ground height, then passes the computed point to SpriteDraw. clearSpriteCache loads into
 * AbstractRenderer.spriteCache, renders it if it was filled, and can build the trig tables.
 * readSpriteData decodes a record from a Reader only for one exact key value.
 */
package com.solsalor;

public class RenderUtils {
    public static final SpriteEntry[] cache = new SpriteEntry[256];
    static int cacheCount = 0;
    static CachedSprite lastSprite;

    public static void clearCache(int i) {
        try {
            lastSprite = null;
            // readSpriteData returns null for any key but -5232, so this call reads nothing.
            if (i > -10)
                readSpriteData(-80, null);
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception,
                    "al.I(" + i + ")");
        }
    }

    static final void drawLocation(LocationObject locationObject, int locationId, int orientation, int direction, int animationDelta, int locX, int locY, int depth, SceneTiles tileRect) {
        // Orientations 0 and 2 swap which footprint dimension runs along each axis.
        int i_11_ = orientation & 0x3;
        int x;
        int y;
        if (i_11_ == 2 || i_11_ == 0) {
            x = locationObject.sizeY;
            y = locationObject.sizeX;
        } else {
            x = locationObject.sizeX;
            y = locationObject.sizeY;
        }

        int lowX;
        int highX;
        // Footprints that run past the grid fall back to the origin tile and its neighbour;
        // otherwise both indices straddle the centre, e.g. locY=10, x=3 gives 11 and 12.
        if (locY + x > tileRect.getSizeY()) {
            lowX = locY;
            highX = locY + 1;
        } else {
            lowX = locY + (x >> 1);
            highX = locY + (x + 1 >> 1);
        }
        int lowY;
        int highY;
        if (locX + y > tileRect.getSizeX()) {
            lowY = locX;
            highY = locX + 1;
        } else {
            lowY = locX + (y >> 1);
            highY = locX + (y + 1 >> 1);
        }
        // Tiles are 128 fine units, so adding half a footprint (64 per tile) puts the point at the
        // footprint centre.
        int fineX = (locX << 7) + (y << 6);
        int fineY = (locY << 7) + (x << 6);
        int[][] heights = tileRect.aHK[depth];
        int baseHeight = (heights[lowY][lowX] + heights[lowY][highX] + heights[highY][highX] + heights[highY][lowX]) >> 2;
        // On upper levels this is the height relative to the averaged ground-level corners.
        int floorBase = depth == 0 ? 0 : (baseHeight - (tileRect.aHK[0][lowY][lowX] + tileRect.aHK[0][highY][highX] + tileRect.aHK[0][lowY][highX] + tileRect.aHK[0][highY][lowX] >> 2));
        // Level 3 has no level above it, so null is passed.
        int[][] secondaryHeights = depth < 3 ? tileRect.aHK[depth + 1] : null;
        SpriteDraw.drawSprite(locationObject.computeOffset(orientation, fineX, heights, animationDelta, baseHeight, secondaryHeights, false, null, (byte) -69, true, fineY).point, -direction + fineX, floorBase, -locationId + fineY);
    }

    static final void clearSpriteCache(boolean bool) {
        try {
            AbstractRenderer.spriteCache = null;
            // The cache is cleared first so that a non-null value afterwards can only come from
            // this load.
            SpriteLoader.load(-101, ClientState.stateId, 0,
                    Client.Ft, 0, -1, Client.Fs, 0, 0);
            if (AbstractRenderer.spriteCache != null) {
                ScreenRenderer.render(0, SceneRefA.sceneTag,
                        SceneRefB.sceneKey, AbstractRenderer.spriteCache,
                        Client.Ft, -1412584499, 0, Client.Fs,
                        (byte) 73, DialogChatBuilder.currentPanel.panelId,
                        ClientState.stateId);
                // Cleared again so the next call starts from an empty cache.
                AbstractRenderer.spriteCache = null;
            }
            if (!bool)
                initTables();
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception,
                    "al.G(" + bool + ")");
        }
    }

    static final SpriteData readSpriteData(int i, Reader reader) {
        try {
            // Fields are read in a fixed order: four ints, a short, then a byte.
            return i != -5232 ? null
                    : new SpriteData(reader.readInt(), reader.readInt(), reader
                    .readInt(), reader.readInt(), reader.readShort(), reader
                    .readByte());
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception,
                    "al.D(" + i + "," + (reader != null ? "{...}" : "null")
                            + ")");
        }
    }

    // Builds 256-step sine/cosine lookup tables in fixed point (scaled by 4096)
    static final void initTables() {
        // Built only once; later calls keep the existing arrays.
        if (null == SinTables.sin || null == CosTables.cos) {
            SinTables.sin = new int[256];
            CosTables.cos = new int[256];
            for (int i = 0; 256 > i; i++) {
                // Dividing by 255 makes entry 255 a full turn, equal to entry 0; entry 64 gives
                // about 4095 for sine.
                double d = i / 255.0 * Math.PI * 2.0;
                SinTables.sin[i] = (int) (Math.sin(d) * 4096.0);
                CosTables.cos[i] = (int) (Math.cos(d) * 4096.0);
            }
        }
    }

    static final void setEnabled(boolean bool) {
        // The refresh runs only when the flag actually changes.
        if ((bool == !ClientFlags.enabled)) {
            ClientFlags.enabled = bool;
            ClientHub.refresh((byte) -126);
        }
    }

}
