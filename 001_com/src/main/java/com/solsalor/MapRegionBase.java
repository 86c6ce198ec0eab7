/*
 * Decodes and holds the per-level tile arrays for one map region. load fetches the bytes for
 * groupId and fileId from an Archive once, passes them to the subclass's decode, and then sets
 * both flags. reset drops every array and clears both flags, so the next load decodes again.
 * decodeTile reads one attribute byte per tile and sends the tile to readSimpleTile or
 * readTileDetails, which write into the shared arrays indexed [level][x][y]. Those arrays must
 * already exist when decodeTile runs.
 */
package com.solsalor;

import java.util.LinkedList;

/**
 * Per-level tile data for one region, decoded from one file; subclasses define the layout in
 * decode.
 */
public abstract class MapRegionBase {
    public static boolean enabled = true;
    int planes;
    int basePlane;
    int baseRegionX;
    int baseRegionY;
    int tileCount;
    int regionX;
    int regionY;
    int mapWidth;
    int mapHeight;
    int groupId = -1;
    int fileId = -1;
    short[][][] overlayIds;
    short[][][] underlayIds;
    byte[][][] overlayTypes;
    byte[][][] overlayOrientations;
    WorldMapLoc[][][][] tiles;
    boolean loaded;
    boolean ready;

    MapRegionBase() {
        new LinkedList<>();
        loaded = false;
        ready = false;
    }

    abstract void decode(Buffer buffer);

    boolean isLoaded() {
        // Both flags are set together in load and cleared together in reset.
        return loaded && ready;
    }

    void load(Archive archive) {
        if (!isLoaded()) {
            byte[] data = archive.loadFile(groupId, fileId);
            // If loadFile returns null, both flags stay false, so a later call tries again.
            if (data != null) {
                this.decode(new Buffer(data));
                loaded = true;
                ready = true;
            }
        }
    }

    void reset() {
        overlayIds = null;
        underlayIds = null;
        overlayTypes = null;
        overlayOrientations = null;
        tiles = null;
        loaded = false;
        ready = false;
    }

    void decodeTile(int x, int y, Buffer buffer) {
        int attributes = buffer.readUnsignedByte();
        // A zero attribute byte stores nothing and leaves the arrays' existing values in place.
        if (attributes != 0) {
            // bit 0 selects the simple format
            if ((attributes & 1) != 0) {
                this.readSimpleTile(x, y, buffer, attributes);
            } else {
                this.readTileDetails(x, y, buffer, attributes);
            }
        }
    }

    void readSimpleTile(int x, int y, Buffer buffer, int attributes) {
        // Bit 1 puts an underlay short before the overlay short. Only level 0 is written.
        if ((attributes & 2) != 0) {
            this.underlayIds[0][x][y] = (short) buffer.readShort();
        }
        this.overlayIds[0][x][y] = (short) buffer.readShort();
    }

    void readTileDetails(int x, int y, Buffer buffer, int attributes) {
        // bits 3-4 hold the number of object levels minus one
        int tileLevels = ((attributes & 0x18) >> 3) + 1;
        boolean underlaysPresent = (attributes & 2) != 0;
        boolean tilesPresent = (attributes & 4) != 0;
        this.overlayIds[0][x][y] = (short) buffer.readUnsignedShort();
        int i;
        int length;
        if (underlaysPresent) {
            length = buffer.readUnsignedByte();
            for (i = 0; i < length; ++i) {
                int underlayId = buffer.readShort();
                // A zero id reads no shape byte, so that level's type and orientation are left
                // unchanged.
                if (underlayId == 0) continue;
                this.underlayIds[i][x][y] = (short) underlayId;
                int shapeAndRotation = buffer.readUnsignedByte();
                // The upper bits give the type and the low two bits give the orientation. For
                // example, 45 gives type 11 and orientation 1.
                this.overlayTypes[i][x][y] = (byte) (shapeAndRotation >> 2);
                this.overlayOrientations[i][x][y] = (byte) (shapeAndRotation & 3);
            }
        }
        if (tilesPresent) {
            for (i = 0; i < tileLevels; ++i) {
                length = buffer.readUnsignedByte();
                // An empty level leaves its tiles entry as it was.
                if (length == 0) continue;
                WorldMapLoc[] tileArray = this.tiles[i][x][y] = new WorldMapLoc[length];
                for (int j = 0; j < length; ++j) {
                    int location = buffer.readId();
                    int orientation = buffer.readUnsignedByte();
                    tileArray[j] = new WorldMapLoc(location, orientation >> 2, orientation & 3);
                }
            }
        }
    }

    int getRegionX() {
        return regionX;
    }

    int getRegionY() {
        return regionY;
    }
}
