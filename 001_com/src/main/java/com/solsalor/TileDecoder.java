package com.solsalor;

/**
 * Reads one tile of a region's terrain file ("m&lt;x&gt;_&lt;y&gt;" in the map archive) into the scene.
 *
 * <p>The terrain file holds the tiles of a 64 x 64 region, plane 0 to 3, x 0 to 63 and y 0 to 63
 * within each plane (y the inner loop), one record a tile, followed by the region's trailer that
 * RegionLoader.decodeRegion and GameCanvas.decodeRegion read (a flags byte, the 129 override
 * blocks, the object and sound records). A tile record is a mask byte, then the fields its bits
 * name, in this order (numbers big-endian):
 * <pre>
 *   bit 0 (1): height    s16  the tile's corner height as SceneTiles.tileHeights holds it (scene
 *                             units, 128 a tile; smaller is higher)
 *   bit 1 (2): overlay   u16  overlay id (stored as id + 1, 0 for none), then
 *                        u8   shape, u8 rotation (0-3)
 *   bit 2 (4): underlay  u16  underlay id (stored as id + 1, 0 for none)
 *   bit 3 (8): settings  u8   the tile's settings flags (SceneTiles.settings)
 * </pre>
 * Bits 4 to 7 are not used and must be 0. A blank tile is one 0 byte, so a blank region is 4 * 64
 * * 64 zero bytes (no trailer: a missing flags byte reads as 0). A tile without a height lies at
 * the height of the plane below it (plane 0: 0); a tile without overlay, underlay or settings
 * keeps 0 in them. A chunk copied into the scene with a rotation turns the overlay's rotation with
 * it.
 */
final class TileDecoder {

    static final int HEIGHT = 1;
    static final int OVERLAY = 2;
    static final int UNDERLAY = 4;
    static final int SETTINGS = 8;

    private TileDecoder() {
    }

    /**
     * Reads the next tile record of the buffer and stores it at (plane, x, y) of the view's scene;
     * a tile outside the scene (the callers pass -1, -1 for the tiles of a region or chunk they do
     * not copy) is read past and not stored. The first two values, the single-plane flag, the
     * marker byte and the region id are the callers' and change nothing in the read.
     */
    static void decodeTile(int originX, int originY, boolean singlePlane, Buffer buffer, int y, int x, byte marker, int rotation, int plane, int regionId, WorldView view) {
        int mask = buffer.readUnsignedByte();
        if ((mask & ~(HEIGHT | OVERLAY | UNDERLAY | SETTINGS)) != 0) {
            throw new IllegalStateException("tile mask " + mask);
        }
        int height = (mask & HEIGHT) != 0 ? buffer.readShort() : Integer.MIN_VALUE;
        int overlay = 0;
        int shape = 0;
        int overlayRotation = 0;
        if ((mask & OVERLAY) != 0) {
            overlay = buffer.readUnsignedShort();
            shape = buffer.readUnsignedByte();
            overlayRotation = buffer.readUnsignedByte() & 3;
        }
        int underlay = (mask & UNDERLAY) != 0 ? buffer.readUnsignedShort() : 0;
        int settings = (mask & SETTINGS) != 0 ? buffer.readUnsignedByte() : 0;

        SceneTiles scene = view.scene;
        if (x < 0 || y < 0 || x >= scene.sizeX || y >= scene.sizeY || plane < 0 || plane >= scene.planes) {
            return;
        }
        if (height == Integer.MIN_VALUE) {
            height = plane > 0 ? scene.tileHeights[plane - 1][x][y] : 0;
        }
        scene.tileHeights[plane][x][y] = height;
        scene.overlayIds[plane][x][y] = (short) overlay;
        scene.overlayShapes[plane][x][y] = (byte) shape;
        scene.overlayRotations[plane][x][y] = (byte) (overlayRotation + rotation & 3);
        scene.underlayIds[plane][x][y] = (short) underlay;
        scene.settings[plane][x][y] = (byte) settings;
    }
}
