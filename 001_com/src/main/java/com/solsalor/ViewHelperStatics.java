package com.solsalor;

/**
 * A static member that stood in {@link ViewHelper}: updatePlane. Nothing calls
 * it, and it uses PlaneState, RegionRenderer, RenderSettings.current, Client.sceneConfig's value arrays,
 * SceneCache.loadedPlane, ErrorHandler, PlaneLoader and SceneUpdater.update(int, WorldView), which are
 * declared in no file, so this file stays out of the build. (reset is in ViewHelper.)
 */
final class ViewHelperStatics {

    static void updatePlane(int i,
                            WorldView view) {
        // While not ready and the active plane differs, the scene is rendered directly and the
        // loaded plane is left unchanged.
        if (!Npc.isReady() && PlaneState.activePlane != view.plane) {
            RegionRenderer.render(view.plane, GameUtil.counter, RenderSettings.current,
                    Client.sceneConfig.primaryValues[0], false, Client.sceneConfig.secondaryValues[0], true, view);
        } else if (view.plane != SceneCache.loadedPlane
                || ErrorHandler.dirty) {
            // Reload the scene when the plane changed or a refresh was requested
            SceneCache.loadedPlane = view.plane;
            PlaneLoader.load(view.plane, view);

            SceneUpdater.update(i + 9179409, view);

            // Cleared only after a successful load and update, so if either throws, the refresh
            // flag stays set and the next call retries.
            ErrorHandler.dirty = false;
        }
    }
}
