/*
 * Maps tiles between a source 8-tile block, spanning several planes and set by base chunk plus
 * local offset, and a destination block set by origin chunk plus offset. Each chunk coordinate is
 * multiplied by 64 and each offset by 8. getElementData shifts source positions into the
 * destination block, and getTile shifts them back. read fills every field from a Buffer and then
 * calls onLoaded.
 */
package com.solsalor;

public class LocalRegion implements TileSource {
    int basePlane;
    int planeCount;
    int baseX;
    int baseY;
    int originX;
    int originY;
    int localX;
    int localY;
    int offsetX;
    int offsetY;

    LocalRegion() {
    }

    @Override
    public void expandSection(WorldMapSection section) {
        // Widens the section's chunk bounds to cover this region's origin chunk; the offsets are
        // not used here.
        if (section.minChunkX > originX) section.minChunkX = originX;
        if (section.maxChunkX < originX) section.maxChunkX = originX;
        if (section.minChunkY > originY) section.minChunkY = originY;
        if (section.maxChunkY < originY) section.maxChunkY = originY;
    }

    @Override
    public boolean containsPosition(int y, int x, int widthS) {
        // The plane must lie from basePlane to basePlane+planeCount-1, and x and widthS must each
        // fall in an 8-tile range that includes both ends.
        if (y < basePlane || y >= basePlane + planeCount) return false;
        if (x < (baseX << 6) + (localX << 3)) return false;
        if (x > (baseX << 6) + (localX << 3) + 7) return false;
        if (widthS < (baseY << 6) + (localY << 3)) return false;
        return widthS <= (baseY << 6) + (localY << 3) + 7;
    }

    @Override
    public boolean containsPosition(int y, int x) {
        // Runs the same inclusive 8-tile test against the destination block, with no plane check.
        if (y < (originX << 6) + (offsetX << 3)) return false;
        if (y > (originX << 6) + (offsetX << 3) + 7) return false;
        if (x < (originY << 6) + (offsetY << 3)) return false;
        return x <= (originY << 6) + (offsetY << 3) + 7;
    }

    @Override
    public int[] getElementData(int y, int x, int widthS) {
        if (!containsPosition(y, x, widthS)) return null;
        // Adds the gap between the two block starts. With baseX 50, localX 2, originX 10 and
        // offsetX 1, x 3218 becomes 3218 - 2560 - 8 = 650, which is the third tile in both blocks.
        return new int[]{x + ((originX << 6) - (baseX << 6)) + (((offsetX << 3) - (localX << 3))), widthS + ((originY << 6) - (baseY << 6)) + (((offsetY << 3) - (localY << 3)))};
    }

    /**
     * Reverses getElementData; the result always takes basePlane.
     */
    @Override
    public TileCoord getTile(int y, int x) {
        if (!containsPosition(y, x)) return null;
        int localX = (baseX << 6) - (originX << 6) + (((this.localX << 3) - (offsetX << 3))) + y;
        int localY = x + ((baseY << 6) - ((originY) << 6)) + ((this.localY << 3) - (offsetY << 3));
        return new TileCoord(basePlane, localX, localY);
    }

    @Override
    public void read(Buffer reader) {
        // Reads two unsigned bytes first. Then it reads base X, base Y, origin X and origin Y,
        // each as an unsigned short chunk followed by an unsigned byte offset.
        basePlane = reader.readUnsignedByte();
        planeCount = reader.readUnsignedByte();
        baseX = reader.readUnsignedShort();
        localX = reader.readUnsignedByte();
        baseY = reader.readUnsignedShort();
        localY = reader.readUnsignedByte();
        originX = reader.readUnsignedShort();
        offsetX = reader.readUnsignedByte();
        originY = reader.readUnsignedShort();
        offsetY = reader.readUnsignedByte();
        onLoaded();
    }

    void onLoaded() {
    }
}
