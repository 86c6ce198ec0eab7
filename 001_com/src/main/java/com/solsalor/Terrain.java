package com.solsalor;

/**
 * basePlane: the plane the staff teleport on the shift-control click (ClientGameTick) is counted from;
 * 0 (nothing sets it) leaves that teleport off.
 */
final class Terrain {
    static int basePlane;

    private Terrain() {
    }
}
