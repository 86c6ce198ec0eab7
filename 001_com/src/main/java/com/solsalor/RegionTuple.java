/*
 * Groups a region id with origin and extent tile coordinates, held in final fields that the
 * constructor sets once.
 */
package com.solsalor;

public class RegionTuple {
    public final int regionId;
    public final TileCoord origin;
    public final TileCoord extent;

    public RegionTuple(int regionId,
                       TileCoord origin,
                       TileCoord extent) {
        this.regionId = regionId;
        this.origin = origin;
        this.extent = extent;
    }
}
