package com.solsalor;

/**
 * Static members that stood in {@link ProjectileRenderer} and that nothing calls:
 * the scratch clear. It reads WorldView.effectMap, in no file (the view's effects are another
 * holder's now), so this file stays out of the build until it exists.
 */
final class ProjectileRendererStatics {

    public static void clearScratch() {
        scratchText = null;
        scratchShorts = null;
        Client.topLevelWorldView.effectMap.cache = null;
        SceneCache.pendingScene = null;
    }
}
