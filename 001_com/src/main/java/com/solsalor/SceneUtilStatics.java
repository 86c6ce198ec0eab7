package com.solsalor;

/**
 * A static member that stood in {@link SceneUtil}: the creation of the object renderer's reference.
 * Nothing calls it, and what it uses (ObjectRef, ObjectRenderer, Assets, TileStore, ShapeStore,
 * ColorTable, OverlayTable, SceneOptions, AlphaImage, MapRegion.active, RenderConfig.objectRendererEnabled)
 * is declared in no file, so this file stays out of the build.
 * Also here, for the same reason: release, clearSprites and process, uncalled releases and a settings update
 * (SceneTiles.cachedTiles, Cache.instance, Config.clientSettings and Options.userSettings are in no
 * file).
 */
final class SceneUtilStatics {

    static ObjectRef createObjectRef(boolean z) {
        ObjectRef object;
        if (RenderConfig.objectRendererEnabled) {
            object =
                    new ObjectRenderer(MapRegion.active, Assets.baseData,
                            TileStore.tiles[0], ShapeStore.shapes[0],
                            GroundItem.tileBuffer[0], ColorTable.colors[0],
                            OverlayTable.overlays[0], SceneOptions.current);
        } else {
            object = new AlphaImage(MapRegion.active, Assets.baseData,
                    TileStore.tiles[0], ShapeStore.shapes[0],
                    GroundItem.tileBuffer[0], ColorTable.colors[0],
                    OverlayTable.overlays[0], SceneOptions.current);
            // GPU preparation happens only for AlphaImage, and only when z is false.
            if (Client.isGpuMode && !z && object != null) {
                ((AlphaImage) object).prepareForGpu();
            }
        }
        Client.refreshScene();
        return (ObjectRef) object;
    }

    static void process(int i, int value) {
        try {
            Config.clientSettings.update(value);
            // clientSettings always takes the value; userSettings does so only when i is -1045.
            if (i == -1045) {
                Options.userSettings.update(value);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "wh.E(" + i + ',' + value + ')');
        }
    }

    static void clearSprites(int i) {
        try {
            // Sprites are dropped only when i is below 60; the cache is flushed either way.
            if (i < 60) {
                SceneUtil.sprites = null;
            }
            Cache.instance.flush();
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "wh.F(" + i + ')');
        }
    }

    public static void release(byte b) {
        try {
            // Every static here is nulled, so any later use of them throws.
            SceneUtil.flags = null;
            Client.topLevelWorldView.scene.cachedTiles = null;
            SceneUtil.pattern = null;
            SceneUtil.rectDebugKey = null;
            SceneUtil.xs = null;
            SceneUtil.ys = null;
            SceneUtil.zs = null;
            SceneUtil.helpers = null;
            SceneUtil.sprites = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "wh.B(" + b + ')');
        }
    }
}
