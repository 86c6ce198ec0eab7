package com.solsalor;

/**
 * The tiles seen from the camera this frame, indexed from the camera tile minus the draw distance
 * (SceneTiles.visibleTiles, which SceneDrawer.resetVisibility fills; MouseWheel.setScene).
 */
final class VisibilityMap {
    static boolean[][] visible;

    private VisibilityMap() {
    }
}
