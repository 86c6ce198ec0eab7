package com.solsalor;

import java.util.Arrays;

/**
 * Static members that stood in {@link RenderCache}: a cache reset (resetCaches, with the ModelBuffer field it
 * clears) and a scene draw dispatch (render). Nothing calls them, and what they use (ModelBuffer,
 * ClientState.stateCode, a six-argument SceneRenderer.drawScene) is declared in no file, so this file stays out
 * of the build. (The clear of the raster rows, clearFrom, is in RenderCache.)
 */
final class RenderCacheStatics {

    static ModelBuffer buffer;

    public static void resetCaches(boolean keepModels) {
        try {
            buffer = null;
            if(!keepModels)
                cache = null;
        } catch (RuntimeException runtimeexception) {
            // Rethrows with the method tag and argument attached, so the report shows which call
            // failed.
            throw ErrorReporter.wrap(runtimeexception, "rb.A(" + keepModels + ')');
        }
    }

    /**
     * Draws the scene, using the alternate scene values while they are active
     * and the state code is 1337.
     */
    static void render(boolean flag) {
        if (Client.altSceneCount > 0 && ClientState.stateCode == 1337)
            SceneRenderer.drawScene(Client.altSceneId, flag, -1, ClientState.stateCode, Client.altSceneParam, false);
        else
            SceneRenderer.drawScene(Client.sceneId, flag, -1, ClientState.stateCode, Client.sceneParam, false);
    }
}
