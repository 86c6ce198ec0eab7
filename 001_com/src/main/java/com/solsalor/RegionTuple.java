package com.solsalor;

/**
 * Pairs a region id with two coordinates; references are stored as passed.
 */
public class RegionTuple {
    public final int regionId;
    public final Coordinate origin;
    public final Coordinate extent;

    public RegionTuple(int regionId,
                       Coordinate origin,
                       Coordinate extent) {
        this.regionId = regionId;
        this.origin = origin;
        this.extent = extent;
    }
}
