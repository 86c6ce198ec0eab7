package com.solsalor;

/**
 * Key for a region. This consists of x, y for the region, and its level.
 */
public class RegionKey {
    /**
     * Fields are only set in the constructor, so a key never changes once built.
     */
    private int level = 0;
    private int regionX = 0;
    private int regionY = 0;

    /**
     * @param level The level.
     * @param regionX The x coordinate of the region.
     * @param regionY The y coordinate of the region.
     */
    public RegionKey(int level, int regionX, int regionY) {
        // Values are stored as given, with no range check.
        this.level = level;
        this.regionX = regionX;
        this.regionY = regionY;
    }

    /**
     * Get the level of the region.
     *
     * @return The level.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Get the X coordinate of the region.
     *
     * @return The x coordinate of the region.
     */
    public int getRegionX() {
        return regionX;
    }

    /**
     * Get the Y coordinate of the region.
     *
     * @return The y coordinate of the region.
     */
    public int getRegionY() {
        return regionY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegionKey)) {
            return false;
        }
        RegionKey other = (RegionKey) o;
        return level == other.level && regionX == other.regionX && regionY == other.regionY;
    }

    @Override
    public int hashCode() {
        int result = level;
        result = 31 * result + regionX;
        result = 31 * result + regionY;
        return result;
    }
}
