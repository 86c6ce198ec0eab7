package com.solsalor;

/**
 * Draw settings of the scene. renderPlane: the lowest plane a newly built scene draws from
 * (SceneBuilder.loadTiles passes it to SceneTiles.init unless Npc.isReady, which takes 0); nothing
 * in the files sets it, so it stays 0. Others add their settings here.
 */
final class RenderSettings {

    static int renderPlane;

    private RenderSettings() {
    }
}
