package com.solsalor;

/**
 * A position in the top-level scene, in local units, on a plane.
 */
final class ScenePoint {

    final int x;
    final int y;
    final int plane;

    ScenePoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }
}
