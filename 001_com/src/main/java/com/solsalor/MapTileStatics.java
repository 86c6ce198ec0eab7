package com.solsalor;

/**
 * A static member that stood in {@link MapTile}: nothing calls it, and the SceneState.cachedObjects it
 * clears is declared in no file, so this file stays out of the build until it is.
 */
final class MapTileStatics {

  public static void clearCaches() {
    Client.pendingActions.clear();
    SceneState.cachedObjects.clear();
    TilePaint.sceneCache.clear();
  }
}
