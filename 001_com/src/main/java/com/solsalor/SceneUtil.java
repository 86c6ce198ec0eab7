package com.solsalor;

final class SceneUtil {
    static int[] xs = new int[50];
    static int[] ys = new int[50];
    static int[] zs = new int[50];
    static SceneHelper[] helpers = new SceneHelper[14];
    static AbstractSprite[] sprites;
    static int[] flags = new int[5];
    static String rectDebugKey = "rect_debug=";
    static int counter = 0;
    static String pattern = "%2";
    int offset;
    byte[] bytes;
    int width;
    int height;
    int left;
    int top;
    byte[] payload;
    int length;
    int position;

    public static void release(byte b) {
        try {
            // Every static here is nulled, so any later use of them throws.
            flags = null;
            Solsalor.topLevelWorldView.scene.cachedTiles = null;
            pattern = null;
            rectDebugKey = null;
            xs = null;
            ys = null;
            zs = null;
            helpers = null;
            sprites = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.report(runtimeexception, "wh.B(" + b + ')');
        }
    }

    static boolean canPlace(int level, int x, int y, int offset, SceneTiles tiles) {
        if (!tiles.isBlocked(level, x, y)) {
            return false;
        }
        // Tiles are 128 units wide, so x << 7 is the tile's world origin, e.g. x = 3 gives 384.
        int baseX = x << 7;
        int baseY = y << 7;
        // Test all four corners of the tile at their own heights
        return tiles.canPass(baseX + 1, tiles.heights[level][x][y] + offset, baseY + 1)
                && tiles.canPass(baseX + 128 - 1, tiles.heights[level][x + 1][y] + offset, baseY + 1)
                && tiles.canPass(baseX + 128 - 1, tiles.heights[level][x + 1][y + 1] + offset, baseY + 128 - 1)
                && tiles.canPass(baseX + 1, tiles.heights[level][x][y + 1] + offset, baseY + 128 - 1);
    }

    static void clearSprites(int i) {
        try {
            // Sprites are dropped only when i is below 60; the cache is flushed either way.
            if (i < 60) {
                sprites = null;
            }
            Cache.instance.flush();
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.report(runtimeexception, "wh.F(" + i + ')');
        }
    }

    static void applyPlayerAction(int i, int startIndex, String s, WorldView view) {
        try {
            Player thisPlayer;
            boolean found = false;
            int index = startIndex;
            // ~index > ~playerCount is the same test as index < playerCount, so the scan runs from
            // startIndex up to the last player index.
            while (~index > ~view.playerCount) {
                thisPlayer =
                        ((Player) view.playerList.getPlayer(view.playerIndices[index]));
                // Only the first matching player is used; the local player and players without a
                // username are skipped, and names match case-insensitively.
                if (null != thisPlayer && thisPlayer
                        != Client.localPlayer && null != thisPlayer.username
                        && thisPlayer.username.equalsIgnoreCase(s)) {
                    found = true;
                    ActionSender.sendAction(Client.localPlayer.tileX[0], 0, 1,
                            false, 0, thisPlayer.tileY[0], 1, 0, 2,
                            thisPlayer.tileX[0], Client.localPlayer.tileY[0],
                            view);
                    if (1 == i || 4 == i) {
                        Ui.menu.open(68);
                        Ui.menu.addEntry(i);
                        Ui.menu.addEntry(view.playerIndices[index]);
                    } else if (4 == i) {
                        Ui.menu.open(180);
                        Ui.menu.addEntry(view.playerIndices[index]);
                    } else if (5 == i) {
                        Ui.menu.open(4);
                        Ui.menu.writeIndex(view.playerIndices[index]);
                    } else if (~i == -7) {
                        Ui.menu.open(133);
                        Ui.menu.writeIndex(view.playerIndices[index]);
                    } else if (~i == -8) {
                        Ui.menu.open(114);
                        Ui.menu.addEntry(view.playerIndices[index]);
                    }
                    break;
                }
                index++;
            }
            // The not-found message is shown only for a non-blank name, so an empty or null search
            // stays silent.
            if (!found && null != s && s.trim().length() > 0) {
                ChatBox.addMessage("",
                        (ToneSynth.errorMessage + s), 0);
            }
        } catch (RuntimeException runtimeexception) {
            // The name is reported as "{...}" so the player name does not appear in the error
            // text.
            throw ErrorReporter.report(runtimeexception, "wh.D(" + i + ',' + startIndex + ',' + (s != null ? "{...}" : "null") + ')');
        }
    }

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
            if (Solsalor.isGpuMode && !z && object != null) {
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
            throw ErrorReporter.report(runtimeexception, "wh.E(" + i + ',' + value + ')');
        }
    }
}
