package com.solsalor;

/**
 * The camera's scene y, and the tiles the server places the camera over and has it look at (a
 * cut-scene camera eases toward them); a region shift moves all of these with the scene base.
 */
final class CameraState {

    /** The camera's scene y, 128 units a tile (its x is Npc.cameraX, its height MapEdgeUtil.cameraZ). */
    static int cameraY;
    /** The scene tile the camera stands over. */
    static int tileX;
    static int tileY;
    /** The scene tile the camera looks at. */
    static int lookTileX;
    static int lookTileY;
    /** Set to 1 by a region change that leaves no placed camera to shift. */
    static int mode;

    private CameraState() {
    }
}
