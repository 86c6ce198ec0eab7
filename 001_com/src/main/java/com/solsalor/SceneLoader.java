package com.solsalor;

/**
 * The start of each decode pass of the scene build (SceneBuilder.loadTiles: load(false, view)
 * before the terrain, loc and overlay passes, load(true, view) before the extra layers' passes).
 * No file tells what this step prepares: the scene is emptied by SceneTiles.setup and the decoders
 * clear what they rewrite themselves, so it does nothing here. (The 002 file of this name holds
 * another class, kept out of the build: a second copy of SceneRenderer, its statics and the
 * methods that stand in SceneRenderer and SceneRendererStatics.)
 */
final class SceneLoader {

    private SceneLoader() {
    }

    static void load(boolean secondPass, WorldView view) {
    }
}
