package com.solsalor;

/**
 * Projects a scene point onto the viewport for the overlays drawn over the scene (names, head
 * icons, hint arrows, health bars, hit splats). The result goes to ProjectedX.screenX and
 * ProjectedY.screenY, which each call overwrites. The rotation is the scene's
 * (SceneTiles.isColumnVisible): yaw turns the horizontal offset from the camera, pitch tilts it,
 * and the point is scaled by Renderer.defaultResolution over its depth around the viewport centre.
 */
final class Projection {

    private Projection() {
    }

    /** Projects the point height units above the ground under the actor. */
    static void project(byte unused, int halfHeight, int pitch, AbstractActor actor, int yaw, int height, int halfWidth) {
        project(halfWidth, pitch, actor.y, height, halfHeight, actor.x, yaw, actor.x, actor.y, actor.getWorldView());
    }

    /** Projects the point height units above the ground at its own scene position (top-level view). */
    static void project(int halfWidth, int pitch, int y, int height, int halfHeight, int x, int yaw) {
        project(halfWidth, pitch, y, height, halfHeight, x, yaw, x, y, Client.topLevelWorldView);
    }

    /**
     * Projects the scene point (x, y) standing height units above the ground at (groundX, groundY)
     * of the view's plane; angles index Renderer.SINF/COSF. A point nearer than 50 units in depth
     * (behind the camera) gives -1 for both.
     */
    static void project(int halfWidth, int pitch, int y, int height, int halfHeight, int x, int yaw,
            int groundX, int groundY, WorldView view) {
        // Heights grow downward, so raising the point lowers its height value.
        int z = TerrainLighting.sampleHeight(view.plane, 1, groundX, groundY, view) - height - Client.cameraZ;
        int dx = x - Client.cameraX;
        int dy = y - Client.cameraY;
        float pitchSin = Renderer.SINF[pitch & 2047];
        float pitchCos = Renderer.COSF[pitch & 2047];
        float yawSin = Renderer.SINF[yaw & 2047];
        float yawCos = Renderer.COSF[yaw & 2047];
        float turnedX = dy * yawSin + dx * yawCos;
        float turnedY = dy * yawCos - dx * yawSin;
        float depth = z * pitchSin + turnedY * pitchCos;
        if (depth < 50) {
            ProjectedX.screenX = -1;
            ProjectedY.screenY = -1;
            return;
        }
        float scale = Renderer.defaultResolution / depth;
        ProjectedX.screenX = halfWidth + (int) (turnedX * scale);
        ProjectedY.screenY = halfHeight + (int) ((z * pitchCos - turnedY * pitchSin) * scale);
    }
}
