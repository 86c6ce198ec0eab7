/*
 * Holds a tile position as a plane and x/y tile coordinates that convert to and from one packed
 * int, with plane in bits 28-29, x in bits 14-27 and y in bits 0-13. Equality compares all three
 * fields and the hash is the packed value.
 */
package com.solsalor;

public class TileCoord {

    public final int plane;

    public int x;

    public int y;

    public TileCoord(TileCoord coord) {
        this.plane = coord.plane;
        this.x = coord.x;
        this.y = coord.y;
    }

    public TileCoord(int plane, int tileX, int tileY) {
        this.plane = plane;
        this.x = tileX;
        this.y = tileY;
    }

    /**
     * A packed value of -1 gives plane -1 with x and y left at 0.
     */
    public TileCoord(int packed) {
        if (packed == -1) {
            this.plane = -1;
        } else {
            this.plane = packed >> 28 & 0x3;
            this.x = packed >> 14 & 0x3fff;
            this.y = packed & 0x3fff;
        }
    }

    public int pack() {
        // This only round-trips through the packed constructor when plane is 0-3 and x and y are
        // 0-16383.
        return this.plane << 28 | this.x << 14 | this.y;
    }

    boolean matches(TileCoord other) {
        if (this.plane != other.plane) {
            return false;
        }
        if (this.x != other.x) {
            return false;
        }
        return this.y == other.y;
    }

    String toString(String delimeter) {
        // Splits each axis into a 64-tile block and an offset, so x 3200 prints as 50 and 0.
        return this.plane + delimeter + (this.x >> 6) + delimeter + (this.y >> 6) + delimeter + (this.x & 0x3f) + delimeter + (this.y & 0x3f);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TileCoord && matches((TileCoord) obj);
    }

    public static int combine(int x, int y) {
        return x + (y << 6);
    }

    @Override
    public int hashCode() {
        return this.pack();
    }

    @Override
    public String toString() {
        return this.toString(",");
    }

    public static int toWorld(int tile) {
        // A tile spans 128 world units, so tile 10 becomes 1280 here and 1344 at its centre.
        return tile << 7;
    }

    public static int toTile(int world) {
        return world >> 7;
    }

    public static int toWorldCenter(int tile) {
        return (tile << 7) + 64;
    }

}
