package com.solsalor;

/**
 * A static member that stood in {@link SceneUtil}: the creation of the object renderer's reference.
 * Nothing calls it, and what it uses (ObjectRef, ObjectRenderer, Assets, TileStore, ShapeStore,
 * ColorTable, OverlayTable, SceneOptions, AlphaImage, MapRegion.active, RenderConfig.objectRendererEnabled)
 * is declared in no file, so this file stays out of the build (G3, session 2).
 * Also moved here, for the same reason: processPlayer, a player's per-tick move (its exact-move
 * handlers ExactMoveProgress and ExactMoveStart, Player.graphic and Player.resetPath are in no
 * file); release, clearSprites and process, uncalled releases and a settings update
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

    static void processPlayer(int index, int guard,
                              Player _plr, WorldView worldView) {
        try {
            // Same as cycle >= exactMoveStartCycle.
            if (~Client.cycle <= ~_plr.exactMoveStartCycle) {
                if (_plr.exactMoveEndCycle >= Client.cycle) {
                    ExactMoveProgress.process(_plr, (byte) -56);
                } else {
                    PathStepper.stepTowardTarget((byte) -22, _plr);
                }
            } else {
                ExactMoveStart.process(_plr, true);
            }
            // Positions are in 128 units per tile, so this is the far edge of the last usable
            // tile.
            int sceneMax = (SceneData.SCENE_SIZE - 1) * 128;
            // outside the scene: snap back to the first path tile
            if (-129 < ~_plr.x || _plr.y < 128 || _plr.x >= sceneMax || _plr.y >= sceneMax) {
                _plr.animation = -1;
                _plr.graphic = -1;
                _plr.exactMoveStartCycle = 0;
                _plr.exactMoveEndCycle = 0;
                // Centre of the first path tile, scaled by size: tile 10 with size 1 gives 1344.
                _plr.x = 128 * _plr.pathX[0] + 64 * _plr.getSize();
                _plr.y = 128 * _plr.pathY[0] + 64 * _plr.getSize();
                _plr.resetPath();
                _plr.resetTimers(guard - 2395);
            }
            // Only this guard value applies the local-player margin and runs the facing and actor
            // updates.
            if (guard == 2279) {
                int sceneEdge = (SceneData.SCENE_SIZE - 12) * 128;
                // 1536 is 12 tiles, so the local player is held 12 tiles inside every scene edge;
                // -1537 < ~y means y < 1536.
                if (_plr == Client.localPlayer && (_plr.x < 1536 || -1537 < ~_plr.y || _plr.x >= sceneEdge || _plr.y >= sceneEdge)) {
                    _plr.graphic = -1;
                    _plr.exactMoveStartCycle = 0;
                    _plr.exactMoveEndCycle = 0;
                    _plr.animation = -1;
                    _plr.x = _plr.pathX[0] * 128 + _plr.getSize() * 64;
                    _plr.y = 128 * _plr.pathY[0] + 64 * _plr.getSize();
                    _plr.resetPath();
                    _plr.resetTimers(-98);
                }
                MovementUpdater.updateMovement(_plr, worldView);
                Client.updateActor(_plr, -11973, worldView);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "vg.C(" + index + "," + guard + "," + (_plr != null ? "{...}" : "null") + ")");
        }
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
                sprites = null;
            }
            Cache.instance.flush();
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "wh.F(" + i + ')');
        }
    }

    public static void release(byte b) {
        try {
            // Every static here is nulled, so any later use of them throws.
            flags = null;
            Client.topLevelWorldView.scene.cachedTiles = null;
            pattern = null;
            rectDebugKey = null;
            xs = null;
            ys = null;
            zs = null;
            helpers = null;
            sprites = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "wh.B(" + b + ')');
        }
    }
}
