package com.solsalor;

/**
 * A world map section element of one whole 64x64 chunk: planes basePlane up to basePlane +
 * planeCount of world chunk (baseX, baseY) are drawn at map chunk (originX, originY). The chunk
 * counterpart of LocalRegion, which moves one 8x8 block.
 */
public class WorldMapLabel implements TileSource {
    int basePlane;
    int planeCount;
    int baseX;
    int baseY;
    int originX;
    int originY;

    WorldMapLabel() {
    }

    @Override
    public void expandSection(WorldMapSection section) {
        if (section.minChunkX > originX) section.minChunkX = originX;
        if (section.maxChunkX < originX) section.maxChunkX = originX;
        if (section.minChunkY > originY) section.minChunkY = originY;
        if (section.maxChunkY < originY) section.maxChunkY = originY;
    }

    @Override
    public boolean containsPosition(int plane, int x, int y) {
        if (plane < basePlane || plane >= basePlane + planeCount) return false;
        return x >> 6 == baseX && y >> 6 == baseY;
    }

    @Override
    public boolean containsPosition(int x, int y) {
        return x >> 6 == originX && y >> 6 == originY;
    }

    @Override
    public int[] getElementData(int plane, int x, int y) {
        if (!containsPosition(plane, x, y)) return null;
        return new int[]{x + ((originX << 6) - (baseX << 6)), y + ((originY << 6) - (baseY << 6))};
    }

    @Override
    public TileCoord getTile(int x, int y) {
        if (!containsPosition(x, y)) return null;
        return new TileCoord(basePlane, x + ((baseX << 6) - (originX << 6)), y + ((baseY << 6) - (originY << 6)));
    }

    @Override
    public void read(Buffer reader) {
        basePlane = reader.readUnsignedByte();
        planeCount = reader.readUnsignedByte();
        baseX = reader.readUnsignedShort();
        baseY = reader.readUnsignedShort();
        originX = reader.readUnsignedShort();
        originY = reader.readUnsignedShort();
    }
}
