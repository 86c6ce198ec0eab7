package com.solsalor;

final class SpriteReloader extends RenderBase {

    static int cycleCount = 0;
    static int lastCycle;
    static int tickCount = 0;
    static String colorTag = "red:";
    static String altColorTag = "red:";
    int value;
    int key;

    SpriteReloader(int key, int value) {
        try {
            this.value = value;
            this.key = key;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.<init>(" + key + "," + value + ")");
        }
    }

    /**
     * Does nothing below game state 20. The map plane cache is only cleared from state 30 upward.
     */
    static void reloadTextures() {
        if (Client.gameState >= 20) {
            SpriteCache.cache.clearAll();
            // Textures are 64 only when neither GPU mode nor high-detail textures is on; either
            // one gives 128.
            SceneHost.textureSettings.textureSize = !Solsalor.isGpuMode && !DisplaySettings.highDetailTextures ? 64 : 128;
            ((TextureRegistry) SceneHost.textureRegistry).resetAll();
            TextureCache.clearAll();
            WorldUpdater.modelCache.clearAll();
            SharedCaches.entries.clearAll();
            if (Client.gameState >= 30) {
                MapCache.clearPlane(TextureAtlas.plane);
            }
            Client.refreshLayout(LayoutDefaults.mode, LayoutDefaults.size);
            WidgetLoader.load(21, LayoutDefaults.size);
            SpriteDef.cache.clearAll();
            // The shared map state is replaced, not cleared, so no state from before the reload is
            // reused.
            WorldMapRendererImpl.sharedState = new SharedState();
            WorldMapRendererImpl.sharedState.initialize(LayoutDefaults.mapWidth, LayoutDefaults.mapHeight,
                    LayoutDefaults.mapDepth, Client.getMapSource(), Client.mapFlags);
        }
    }

    /**
     * The flag only appears in the wrapped error message.
     */
    static void rebuildSpritesAndFonts(boolean l) {
        try {
            System.out.println("Rebuilding sprites/fonts");
            RegionTile.tileCache.clearAll();
            SpriteDef.cache.clearAll();
            WorldMapRendererImpl.getSharedState().regionIcons.clear();
            IconCache.reset();
            CursorSprites.cursor = null;
            FriendUtils.cachedSpriteId = -1;
            RenderCaches.clear();
            FontManager.instance.rebuild(2);
            HudState.layout = new HudLayout();
            ((TextureRegistry) SceneHost.textureRegistry).reset(0);
            ExperienceTable.handlerCount = 0;
            ExperienceTable.handlers = new MenuHandler[255];
            MenuCache.clear();
            MapRegion.reset();
            TextureCache.clearAll();
            GraphicsObjects.clear((byte) 51);
            // Covers all 2048 player slots and skips empty ones. Dropping cachedModel keeps a
            // model built from the old sprites from being reused.
            for (int i = 0; 2048 > i; i++) {
                Player player = Client.players[i];
                if (null != player) {
                    player.cachedModel = null;
                }
            }
            if (SceneFlags.mapLoaded) {
                // The 104x104 region is rebuilt only when a map is already loaded.
                MapRegion.allocate(104, 104);
                MapLoader.rebuild();
            }
            Client.refreshLayout(LayoutDefaults.mode, LayoutDefaults.size);
            WidgetLoader.load(21, LayoutDefaults.size);
            WorldMapRendererImpl.sharedState = new SharedState();
            WorldMapRendererImpl.sharedState.initialize(LayoutDefaults.mapWidth, LayoutDefaults.mapHeight,
                    LayoutDefaults.mapDepth, Client.getMapSource(), Client.mapFlags);
            // These image holders are nulled so the old images are not reused after the rebuild.
            ItemIcons.cache = null;
            LoadingBar.image = null;
            CompassView.image = null;
            MapFunctions.icons = null;
            ScrollBar.sprites = null;
            // Only states 5, 10 and 30 are handled. State 30 drops back to 25, and other states
            // are left as they are.
            if (Client.gameState == 5) {
                Client.redrawLoadingScreen();
            }
            if (10 == Client.gameState) {
                LoginScreen.reset(false);
            }
            if (Client.gameState == 30) {
                Client.setGameState(25);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.C(" + l + ")");
        }
    }

    static void loadRegion(boolean l, int k, int regionY, int regionX, byte b, int i4, int l1) {
        try {
            RegionBase.regionX = regionX;
            RegionOffset.regionY = regionY;
            FocusTileX.x = l1;
            ZoomLevel.value = k;
            FocusTileY.y = i4;
            // Fine units are 128 per tile plus 64 for the tile centre, so tile 10 gives 1344. The
            // height is taken relative to regionY.
            if (l && RegionBase.regionX >= 100) {
                Npc.fineX = 128 * FocusTileX.x + 64;
                CameraFocus.fineY = 128 * FocusTileY.y + 64;
                SceneState.focusHeight = TerrainHeight.getHeight(TextureAtlas.plane, 1, Npc.fineX, CameraFocus.fineY)
                        - RegionOffset.regionY;
            }
            // Result is unused
            int guard = 76 % ((-79 - b) / 35);
            // The camera type becomes 2 whether or not the focus was recomputed.
            CameraMode.type = 2;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e,
                    "lb.D(" + l + "," + k + "," + regionY + "," + regionX + "," + b + "," + i4 + "," + l1 + ")");
        }
    }

    public static void clearStatics() {
        colorTag = null;
        Player.sharedCache = null;
        altColorTag = null;
    }

    /**
     * The int argument is used only in the error message.
     */
    static void setTextureAtlas(ResourceIndex primary, ResourceIndex secondary, int i, ResourceIndex tertiary) {
        try {
            IndexRegistry.secondaryIndex = secondary;
            SceneState.primaryIndex = primary;
            ExtraIndexes.tertiaryIndex = tertiary;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lb.E(" + (primary != null ? "{...}" : "null") + ","
                    + (secondary != null ? "{...}" : "null") + "," + i + ","
                    + (tertiary != null ? "{...}" : "null") + ")");
        }
    }
}
