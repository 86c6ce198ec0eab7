package com.solsalor;

/**
 * A wall or floor plane of the scene that hides what lies behind it. Type 1 stands at minX across
 * y, type 2 at minY across x, type 4 is level at minZ; the tile bounds say which tiles it covers.
 * Each frame the occluder pass picks the side the camera looks from (testDirection) and the slopes
 * of the plane's edges seen from the camera, in 8-bit fixed point.
 */
final class Occluder {
    int type;
    int testDirection;
    int minTileX;
    int maxTileX;
    int minTileY;
    int maxTileY;
    int minX;
    int maxX;
    int minY;
    int maxY;
    int minZ;
    int maxZ;
    int minXSlope;
    int maxXSlope;
    int minYSlope;
    int maxYSlope;
    int minZSlope;
    int maxZSlope;
}
