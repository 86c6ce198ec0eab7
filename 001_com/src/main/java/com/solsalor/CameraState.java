package com.solsalor;

/**
 * The camera the server places (a cut-scene camera): where it stands and the tile it looks at.
 * Its scene x is Npc.modelIndex; a region shift moves all of these with the scene base.
 */
final class CameraState {

    /** The camera's scene y, 128 units a tile; 0 or less while no camera is placed. */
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
