package com.solsalor;

/** The draw distance in tiles of the scene being drawn (SceneTiles.viewDistance, MouseWheel.setScene). */
final class SceneConfig {
    static int drawDistance;

    private SceneConfig() {
    }
}
