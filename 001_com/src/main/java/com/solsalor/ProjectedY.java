package com.solsalor;

/**
 * The screen y of the last point Projection.project projected, relative to the viewport's top
 * edge; -1 when the point was behind the camera.
 */
final class ProjectedY {
    static int screenY = -1;

    private ProjectedY() {
    }
}
