package com.solsalor;

/**
 * Flags of the scene build.
 */
final class SceneFlags {
    /**
     * While set, the map files' extra block is read: each chunk's lighting environment
     * (SceneTiles.refs) and the point lights (LightManager). Nothing in the files sets it.
     */
    static boolean ready;

    /** Cleared once the scene has been built (SceneBuilder.loadTiles); nothing reads it. */
    static boolean needsUpdate;

    /** While set, the scene's draw distance stays as it is (MockScene.setDrawDistance). Nothing sets it. */
    static boolean locked;
}
