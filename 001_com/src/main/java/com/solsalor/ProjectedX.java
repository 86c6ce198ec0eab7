package com.solsalor;

/**
 * The screen x of the last point Projection.project projected, relative to the viewport's left
 * edge; -1 when the point was behind the camera.
 */
final class ProjectedX {
    static int screenX = -1;

    private ProjectedX() {
    }
}
