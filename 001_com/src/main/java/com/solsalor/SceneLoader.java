package com.solsalor;

/**
 * The start of each decode pass of the scene build (SceneBuilder.loadTiles: load(false, view)
 * before the terrain, loc and overlay passes, load(true, view) before the extra layers' passes).
 * No file tells what this step prepares: the scene is emptied by SceneTiles.setup and the decoders
 * clear what they rewrite themselves, so it does nothing here. (The 002 class of this name is a
 * KEEP OUT copy.)
 */
final class SceneLoader {

    private SceneLoader() {
    }

    static void load(boolean secondPass, WorldView view) {
    }
}
