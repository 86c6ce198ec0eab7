/*
 * Builds a world view's scene from region map and loc files and runs whenever a load is requested.
 * It first fetches any region files that are still missing. If any file is unavailable, it records
 * a load status and returns, so a later call can retry and keep the files already cached. Once
 * every file is present, it places the loc data, sets up the scene, and decodes terrain and
 * objects through either the normal or the fixed decoder path. It then runs an optional second
 * pass for extra layers, compiles and draws the scene, sends network updates and moves the client
 * to the next game state.
 */
package com.solsalor;

import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.WorldViewLoaded;

final class SceneBuilder {

    /**
     * The region arrays are all indexed by the same slot as RegionData.chunkData, so each of them
     * must be at least that long. The WorldViewLoaded event at the end is posted on every call,
     * even when files are still missing and no scene was built.
     */
    static void loadTiles(WorldView wv) {

        MenuProcessor.flushNetwork(false);
        // GameUtil.counter only counts the files still missing during this call.
        GameUtil.counter = 0;

        // Stays 1 only while every requested region file is available
        int loaded = 1;
        for (int index = 0; index < RegionData.chunkData.length; ++index) {
            if (-1 != Client.mapRegionIds[index] && null == RegionData.chunkData[index]) {
                // Only slots that are requested and still null are fetched, so data loaded by an
                // earlier call is reused and a call retries only what failed before.
                RegionData.chunkData[index] = MapEdgeUtil.mapArchive.createTile(Client.mapRegionIds[index], 0);
                if (RegionData.chunkData[index] == null) {
                    loaded = 0;
                    ++GameUtil.counter;
                }
            }
            if (-1 != Client.locRegionIds[index] && null == RegionCache.locRegionData[index]) {
                RegionCache.locRegionData[index] = MapEdgeUtil.mapArchive.createKeyedTile(Client.locRegionIds[index],
                        Client.locRegionKeys[index], 0);
                if (null == RegionCache.locRegionData[index]) {
                    loaded = 0;
                    ++GameUtil.counter;
                }
            }
            if (SceneTiles.extendedMode) {
                if (~ExtendedMapIds.mapIds[index] != 0 && null == ExtendedMapData.mapData[index]) {
                    ExtendedMapData.mapData[index] = MapEdgeUtil.mapArchive.createTile(ExtendedMapIds.mapIds[index], 0);
                    if (null == ExtendedMapData.mapData[index]) {
                        loaded = 0;
                        ++GameUtil.counter;
                    }
                }


                // Extended loc ids are fetched with createTile and no key, unlike the normal loc
                // files, which use createKeyedTile with locRegionKeys.
                if (~ExtendedLocIds.locIds[index] != 0 && null == ExtendedLocData.locData[index]) {
                    ExtendedLocData.locData[index] = MapEdgeUtil.mapArchive.createTile(ExtendedLocIds.locIds[index], 0);
                    if (null == ExtendedLocData.locData[index]) {
                        ++GameUtil.counter;
                        loaded = 0;
                    }
                }
            }
            if (null != GameUtil.overlayRegionIds && null == OverlayRegions.overlayRegionData[index]
                    && (-1 != GameUtil.overlayRegionIds[index])) {
                OverlayRegions.overlayRegionData[index] = MapEdgeUtil.mapArchive.createKeyedTile(GameUtil.overlayRegionIds[index],
                        Client.locRegionKeys[index], 0);
                if (OverlayRegions.overlayRegionData[index] == null) {
                    ++GameUtil.counter;
                    loaded = 0;
                }
            }
        }
        // The build reads the floor definitions (the minimap's overlay colours): their config group is
        // waited for as the region files are, or a floor read before it arrives is kept without its colour.
        if (!Archive.configs.isLoaded(FloorDefinition.CONFIG_GROUP)) {
            loaded = 0;
        }
        // So are the loc definitions (config group 6, ObjectDefinition.getDefinition), which the loc
        // pass reads: one read before its group arrives is kept with no models.
        if (!Archive.configs.isLoaded(6)) {
            loaded = 0;
        }
        // So are the kit definitions (config group 3, LocDefinition.lookup), which the players' models
        // read once the scene is drawn: one read before its group arrives is kept with no body models.
        if (!Archive.configs.isLoaded(3)) {
            loaded = 0;
        }
        // So are the sequences (config group 13, SequenceDefinition.get at the client's default
        // revision), which an actor's animation reads when it starts: one read before its group
        // arrives is kept with no frames.
        if (!Archive.configs.isLoaded(SequenceDefinition.SEQUENCES)) {
            loaded = 0;
        }
        // Status 1 leaves the scene unbuilt, and the whole method can be called again later.
        if (0 == loaded) {
            LoadingState.loadStatus = 1;
        } else {
            GameState2.progress = 0;

            // Uses &= instead of && so every chunk is still placed after an earlier chunk fails; a
            // single failure sets status 2.
            boolean allSuccess = true;
            for (int chunk = 0; chunk < RegionData.chunkData.length; ++chunk) {
                byte[] mapsquare = RegionCache.locRegionData[chunk];
                int xPos;
                int yPos;
                if (null != mapsquare) {
                    // The upper byte and lower byte of the slot value give the region coordinates,
                    // and each is scaled by 64 tiles relative to the view's base. For example, the
                    // value 0x3232 gives 50 for each axis, so 64*50 = 3200, and 3200 minus a baseX
                    // of 3168 places the chunk at x = 32.
                    xPos = 64 * (SoundStream.sampleBuffer[chunk] >> 8) - wv.baseX;
                    yPos = (SoundStream.sampleBuffer[chunk] & 0xff) * 64 - wv.baseY;
                    // When AudioChannel.active is set, every chunk is placed at the fixed offset
                    // 10,10 instead of its computed position.
                    if (AudioChannel.active) {
                        xPos = 10;
                        yPos = 10;
                    }
                    allSuccess &= LocDefinition.decodeObjects((byte) -97, xPos, yPos, mapsquare, wv);
                }
                if (SceneTiles.extendedMode) {
                    mapsquare = ExtendedLocData.locData[chunk];
                    if (null != mapsquare) {
                        xPos = (SoundStream.sampleBuffer[chunk] >> 8) * 64 - wv.baseX;
                        yPos = (SoundStream.sampleBuffer[chunk] & 255) * 64 - wv.baseY;
                        if (AudioChannel.active) {
                            yPos = 10;
                            xPos = 10;
                        }
                        allSuccess &= LocDefinition.decodeObjects((byte) -74, xPos, yPos, mapsquare, wv);
                    }
                }
            }
            if (!allSuccess) {
                LoadingState.loadStatus = 2;
            } else {
                // Runs only when a status was recorded by an earlier, incomplete attempt.
                if (LoadingState.loadStatus != 0) {
                    Client.sendToCache(SceneCache.baseId + SceneLocObject.offset, true);
                }
                RenderSync.refresh();
                GameShell.flush();

                // The z-buffer is requested only when extra layers are enabled and at least one
                // extended map or loc file is present; the second pass below uses the same flag.
                boolean useZBuf = false;
                if (SceneTiles.extendedMode && TileRenderer.extraLayersEnabled) {
                    for (int pl = 0; ~RegionData.chunkData.length < ~pl; ++pl) {
                        if (null != ExtendedLocData.locData[pl] || ExtendedMapData.mapData[pl] != null) {
                            useZBuf = true;
                            break;
                        }
                    }
                }

                // The scene is set up with 4 planes, which matches the 4 plane maps reset and the
                // 4 planes iterated just below.
                wv.scene.setup(4, wv.getSizeX(), wv.getSizeY(), Client.sceneMode, useZBuf, wv.id);
                for (int pl = 0; 4 > pl; ++pl) {
                    wv.collisionMaps[pl].reset();
                }

                // ~pl > -5 is equivalent to pl < 4.
                for (int pl = 0; ~pl > -5; ++pl) {
                    for (int y = 0; y < wv.getSizeX(); ++y) {
                        for (int x = 0; x < wv.getSizeY(); ++x) {
                            TileBuilder.drawEntities(pl, y, x, (byte) 0, wv);
                        }
                    }
                }

                LightManager.clearGrid();

                // Every one of the 13x13 chunks is marked dirty so that all of them are reloaded
                // after the scene is rebuilt.
                if (SceneTiles.extendedMode) {
                    ChunkGrid.grid.clear();
                    for (int i = 0; i < 13; i++) {
                        for (int i2 = 0; i2 < 13; i2++) {
                            ChunkGrid.chunks[i][i2].dirty = true;
                        }
                    }
                }
                if (SceneTiles.extendedMode) {
                    LightManager.start();
                }
                if (SceneTiles.extendedMode) {
                    SceneLighting.resetState();
                }
                RenderSync.refresh();
                // An explicit collection is requested only when the client is not embedded.
                if (!Client.embedded) {
                    System.gc();
                }
                // clearFlags(true) is called between each decode stage, and this order of calls is
                // kept in both passes.
                MenuProcessor.flushNetwork(true);
                SceneLoader.load(false, wv);
                // Exactly one of two decode paths runs: the map and loc decoders, or the fixed
                // decoders when AudioChannel.active is set.
                if (!AudioChannel.active) {
                    LevelRangeFilter.loadRegions(false, wv);
                    MenuProcessor.flushNetwork(true);
                    if (SceneTiles.extendedMode) {
                        // Shifting by 3 turns the player's first path tile into 8-tile chunk
                        // units; for example, a pathX of 3205 becomes 400.
                        int centerY = Client.localPlayer.pathY[0] >> 3;
                        MapFocus.setCenter(Client.localPlayer.pathX[0] >> 3, centerY);
                    }
                    LocDecoder.decode(false, wv);
                    if (null != OverlayRegions.overlayRegionData) {
                        OverlayDecoder.decode((byte) -124, wv);
                    }
                }
                if (AudioChannel.active) {
                    RegionLoader.loadRegion(false, (byte) 98, wv);
                    MenuProcessor.flushNetwork(true);
                    if (SceneTiles.extendedMode) {
                        int centerY = Client.localPlayer.pathY[0] >> 3;
                        MapFocus.setCenter(Client.localPlayer.pathX[0] >> 3, centerY);
                    }
                    SceneRenderer.loadInstanceChunks(false, (byte) -121, wv);
                }
                if (!Client.embedded) {
                    GameShell.flush();
                }
                MenuProcessor.flushNetwork(true);
                TileGrid.applyPlaneMaps(wv.collisionMaps, false, wv);
                if (SceneTiles.extendedMode) {
                    LightManager.finish();
                }
                MenuProcessor.flushNetwork(true);
                if (RenderSettings.renderPlane > wv.plane) {
                    RenderSettings.renderPlane = wv.plane;
                }
                // The scene is initialised at plane 0 when Npc.useGroundPlane() is true, and at
                // RenderSettings.renderPlane otherwise.
                if (!Npc.isReady()) {
                    wv.scene.init(RenderSettings.renderPlane);
                } else {
                    wv.scene.init(0);
                }
                SceneCompiler.compile(-113);

                // Second pass for the extra layers
                if (SceneTiles.extendedMode && useZBuf) {
                    // The second pass repeats the decode, plane-map and compile stages with the
                    // pass flag set to true. setSecondPass must be turned back off afterwards, or
                    // later scene work would still run in second-pass mode.
                    wv.scene.setSecondPass(true);
                    SceneLoader.load(true, wv);
                    if (!AudioChannel.active) {
                        LevelRangeFilter.loadRegions(true, wv);
                        MenuProcessor.flushNetwork(true);
                    }
                    if (AudioChannel.active) {
                        RegionLoader.loadRegion(true, (byte) 56, wv);
                        MenuProcessor.flushNetwork(true);
                        SceneRenderer.loadInstanceChunks(true, (byte) -105, wv);
                    }
                    if (!Client.embedded) {
                        GameShell.flush();
                    }
                    MenuProcessor.flushNetwork(true);
                    TileGrid.applyPlaneMaps(wv.collisionMaps, true, wv);
                    MenuProcessor.flushNetwork(true);
                    SceneCompiler.compile(-113);
                    wv.scene.setSecondPass(false);
                }

                if (SceneTiles.extendedMode) {
                    for (int i = 0; i < 13; i++) {
                        for (int i2 = 0; ~i2 > -14; i2++) {
                            // Each chunk covers 8 tiles of level 0, so chunk [2][3] starts at
                            // 16,24 and the 13x13 grid spans 104 tiles per side.
                            ChunkGrid.chunks[i][i2].load(wv.scene.tiles[0], i * 8, i2 * 8);
                        }
                    }
                }

                for (int x = 0; x < SceneData.SCENE_SIZE; ++x) {
                    for (int y = 0; SceneData.SCENE_SIZE > y; ++y) {
                        GroundItemRenderer.renderGroundItems(y, x, wv);
                    }
                }


                TileGrid.drawTiles(9179409, wv);
                RenderSync.refresh();
                MapScene.drawOverlay(7759444, wv);

                if (!Client.embedded) {
                    GameShell.flush();
                } else {
                    RenderCache.cache.clear();
                }

                // The update flag is cleared only after the scene has been fully built and drawn.
                SceneFlags.needsUpdate = false;
                // Packets are sent only when a session and a current map region both exist, and
                // the game state is 25, or it is 30 while embedded.
                if (Network.socket != null && null != MapRegion.current && (25 == Client.gameState || Client.embedded && Client.gameState == 30)) {
                    Network.outBuffer.writeOpcode(174);
                    Network.outBuffer.writeInt(1057001181);
                }

                if (!AudioChannel.active) {
                    // The chunk bounds are the centre plus or minus 6, divided by 8. For example,
                    // a RegionX.center of 50 gives min 44/8 = 5 and max 56/8 = 7.
                    final int maxChunkX = (RegionX.center + 6) / 8;
                    final int minChunkX = (RegionX.center - 6) / 8;
                    final int minChunkY = (RegionY.center - 6) / 8;
                    final int maxChunkY = (RegionY.center + 6) / 8;

                    // The loops run from one below each minimum to one above each maximum. ~a >=
                    // ~b means a <= b, and ~a > ~b means a < b.
                    for (int chunkX = -1 + minChunkY; ~chunkX >= ~(maxChunkY + 1); ++chunkX) {
                        for (int chunkY = -1 + minChunkX; ~chunkY >= ~(maxChunkX + 1); ++chunkY) {
                            // Only the one-chunk ring just outside the bounds is marked. In the
                            // example above, that is indices 4 and 8, while 5 to 7 are skipped.
                            // Both the "m" and the "l" archive names are marked for each cell in
                            // the ring.
                            if (~chunkX > ~minChunkY || chunkX > maxChunkY || ~chunkY > ~minChunkX || chunkY > maxChunkX) {
                                MapEdgeUtil.mapArchive.markRegion("m" + chunkY + "_" + chunkX);
                                MapEdgeUtil.mapArchive.markRegion("l" + chunkY + "_" + chunkX);
                            }
                        }
                    }
                }

                // Game state 28 moves to 10. Any other state posts LOGGED_IN when embedded and is
                // then set to 30 if it is not already 30.
                if (Client.gameState == 28) {
                    Client.setGameState(10);
                } else {
                    if (Client.embedded) {
                        GameStateChanged gameStateChanged = new GameStateChanged();
                        gameStateChanged.setGameState(GameState.LOGGED_IN);
                        Client.getInstance().getCallbacks().post(gameStateChanged);
                    }

                    if (30 != Client.gameState) {
                        Client.setGameState(30);
                    }

                    if (null != MapRegion.current) {
                        Network.outBuffer.writeOpcode(202);
                    }
                }

                RenderSync.refresh();

                // The resource cache is flushed only outside embedded mode; embedded mode flushed
                // RenderCache.instance earlier instead.
                if (!Client.embedded) {
                    ClientLog.flushCaches(0);
                }
            }
        }
        //Notify the client that the worldview has loaded
        Client.getInstance().getCallbacks().post(new WorldViewLoaded(Client.topLevelWorldView));
    }
}
