package com.solsalor;

/**
 * One element of a world map section: a part of the world (plane and tile position) and the place
 * on the map where it is drawn. Positions on the map carry no plane.
 */
public interface TileSource {

    /** Widens the section's chunk bounds to cover this element's place on the map. */
    void expandSection(WorldMapSection section);

    /** Whether the world tile lies in this element. */
    boolean containsPosition(int plane, int x, int y);

    /** Whether the map position lies in this element. */
    boolean containsPosition(int x, int y);

    /** The map position {x, y} of a world tile, or null when the tile is outside. */
    int[] getElementData(int plane, int x, int y);

    /** The world tile of a map position, or null when the position is outside. */
    TileCoord getTile(int x, int y);

    void read(Buffer reader);
}
