package com.solsalor;

/**
 * Static members that stood in {@link ViewHelper}, moved here unchanged: reset and updatePlane.
 * Nothing calls them, and they use WorldView.cachedView, PlaneState, RegionRenderer,
 * RenderSettings.current, Client.sceneConfig's value arrays, SceneCache.loadedPlane, ErrorHandler,
 * PlaneLoader and SceneUpdater.update(int, WorldView), which are declared in no file, so this file
 * stays out of the build.
 */
final class ViewHelperStatics {

    public static void reset(byte b) {
        try {
            indices = null;
            flags = null;
            separator = null;
            Client.topLevelWorldView.cachedView = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "ch.F(" + b + ")");
        }
    }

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
