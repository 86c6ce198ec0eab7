package com.solsalor;

/**
 * Static members that stood in {@link SpriteRebuilder}: initRenderPipeline,
 * rebuildAssets, setWorldState, clearLabels and setEdgeData. Nothing calls them, and they use names
 * declared in no file (GameTextures, TextCache, TileSprites, MapRegions, SceneTables, ScenePicker,
 * WorldLoader, MapLoader, MapLoadState, ScenePools, SceneBuffers, ViewSettings, SceneOptions,
 * IconSprites, MarkerSprites, PlayerFilter, TitleScreen, WorldState, FocusState, GridState, IndexState,
 * FocusPoint, MapEdgeBuilder, MapEdgeSource, EdgeListeners, Player.cachedText, ViewCache.resetPools /
 * invalidate ...), so this file stays out of the build. initRenderPipeline and rebuildAssets are two of
 * the places that make the world map's CachedMapRenderer.shared (the start-up makes it in the build).
 * What is known of them: SpriteReloader (out of the build) holds their twins under other names:
 * reloadTextures is initRenderPipeline, rebuildSpritesAndFonts rebuildAssets (lb.C), loadRegion
 * setWorldState (lb.D), clearStatics clearLabels, setTextureAtlas setEdgeData (lb.E). Their
 * CachedMapRenderer.shared.initialize(SceneData.cameraData, SceneData.overlayData, SceneData.minimapData,
 * Client.getPanelData(), Client.mapSettings) is the built start-up's initialize(LayoutDefaults.mapWidth,
 * mapHeight, mapDepth, Client.getMapSource(), Client.mapFlags), as the twins call it (Client.mapSettings is
 * an int there, mapFlags the sprites initialize takes). setWorldState places the server's camera: its
 * FocusState.tileX and IndexState.index are CameraState.tileX and tileY, FocusPoint.positionY is
 * CameraState.cameraY (the region shift moves these with Npc.cameraX, the camera's x) and
 * MapEdgeBuilder.buildEdges(plane, 1, x, y, view) is TerrainLighting.sampleHeight, the height the camera
 * easing (ClientScriptEventStatics.updateCamera) takes the same way; what is left has no built field:
 * WorldState.offset (the camera's height above the ground: updateCamera's CameraOffset.offsetY),
 * GridState.gridValue (its step: updateCamera's CameraSpeed.speed) and ModelLoader.pending = 2 (the camera
 * mode; CameraState.mode is only set to 1 by the region shift, and nothing reads it).
 */
final class SpriteRebuilderStatics {

	static void initRenderPipeline() {
		// Below state 20 nothing is rebuilt; the map regions are reloaded only from state 30.
		if (Client.gameState < 20) {
			return;
		}
		GameTextures.textures.reset();
		// Textures are 64 only when GPU mode and low detail are both off; any other combination
		// gives 128.
		Renderer.displayDevice.textureSize = (((!Client.isGpuMode) && !RenderConfig.lowDetail) ? 64 : 128);
		((TextureProviderImpl) Renderer.hw).clearTextureRefs();
		SceneBuffers.reset();
		ModelCache.models.clear();
		TextCache.entries.reset();
		ImageCache.images.reset();
		if (Client.gameState >= 30) {
			MapRegions.reload(Client.topLevelWorldView.plane, Client.topLevelWorldView);
		}
		Client.refreshViews(SceneData.planeData, SceneData.layerData);
		SceneTables.reload(21, SceneData.layerData);
		TileSprites.sprites.reset();
		// Replace the store before configuring it, so no icons or settings carry over from the old
		// one.
		CachedMapRenderer.shared = new WorldMapView();
		CachedMapRenderer.shared.initialize(SceneData.cameraData, SceneData.overlayData, SceneData.minimapData, Client.getPanelData(), Client.mapSettings);
	}

	static void rebuildAssets(boolean flag, WorldView worldView) {
		try {
			System.out.println("Rebuilding sprites/fonts");
			FontCache.cache.clear();
			TileSprites.sprites.reset();
			ImageCache.images.reset();
			CachedMapRenderer.getShared().iconsByKey.clear();
			worldView.sceneCache.reset();
			// Every view's scene cache is reset, not only the one passed in.
			for (WorldView otherView : (Iterable<WorldView>) Client.worldViews) {
				otherView.sceneCache.reset();
			}
			TextureLoader.lastRegion = null;
			ScenePicker.selectedIndex = -1;
			WorldLoader.loadDefaults();
			GameSettings.current.update(2);
			MapLoader.state = new MapLoadState();
			((TextureProviderImpl) Renderer.hw).flushCaches(0);
			// The count is zeroed together with a fresh 255-slot array so the two stay consistent.
			LightManager.lightCount = 0;
			LightManager.lights = new ToneSynth[255];
			ScenePools.clearPools();
			ViewCache.resetPools();
			SceneBuffers.reset();
			ViewSettings.applyDefaults((byte) 51);
			// Drop the cached data of every player slot so it is rebuilt
			for (int i = 0; (2048 > i); ++i) {
				Player player = (Player) worldView.players.get(i);
				if (player != null) {
					player.renderCache = null;
				}
			}
			if (SceneOptions.pointSpritesEnabled) {
				ViewCache.invalidate(104, 104);
				PointSpriteConfig.configurePointSprites();
			}
			Client.refreshViews(SceneData.planeData, SceneData.layerData);
			SceneTables.reload(21, SceneData.layerData);
			CachedMapRenderer.shared = new WorldMapView();
			CachedMapRenderer.shared.initialize(SceneData.cameraData, SceneData.overlayData, SceneData.minimapData, Client.getPanelData(), Client.mapSettings);
			IconSprites.sprites = null;
			MarkerSprites.sprites = null;
			PlayerFilter.cachedSprite = null;
			SceneState.cachedImage = null;
			OverlayState.cachedImage = null;
			// The follow-up step depends on the state at the time of the rebuild; other states get
			// none.
			if (Client.gameState == 5) {
				Client.resetState();
			}
			if (Client.gameState == 10) {
				TitleScreen.setFlag(false);
			}
			if (Client.gameState == 30) {
				Client.setGameState(25);
			}
			Client.onAssetsRebuilt();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "lb.C(" + flag + ')');
		}
	}

	static void setWorldState(boolean flag, int gridValue, int offset, int worldCount, byte xOffsetRaw, int index, int tileX) {
		try {
			GameBootstrap.cameraEasing = worldCount;
			WorldState.offset = offset;
			FocusState.tileX = tileX;
			GridState.gridValue = gridValue;
			IndexState.index = index;
			if (flag && GameBootstrap.cameraEasing >= 100) {
				// Converts the tile to the centre of its 128-unit cell, e.g. tile 10 gives 10 *
				// 128 + 64 = 1344; this runs only when flag is set and worldCount is at least 100.
				Npc.cameraX = FocusState.tileX * 128 + 64;
				FocusPoint.positionY = IndexState.index * 128 + 64;
				MapEdgeUtil.cameraZ = MapEdgeBuilder.buildEdges(Client.topLevelWorldView.plane, 1, Npc.cameraX, FocusPoint.positionY, Client.topLevelWorldView) - WorldState.offset;
			}
			int i = 76 % ((-79 - xOffsetRaw) / 35);
			ModelLoader.pending = 2;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrap(ex, "lb.D(" + flag + ',' + gridValue + ',' + offset + ',' + worldCount + ',' + xOffsetRaw + ',' + index + ',' + tileX + ')');
		}
	}

	public static void clearLabels() {
		labelA = null;
		Player.cachedText = null;
		labelB = null;
	}

	static void setEdgeData(Archive mapEdgeTable, Archive edgeSource, int i, Archive listener) {
		try {
			MapEdgeSource.edgeSource = edgeSource;
			MapEdgeUtil.mapEdgeTable = mapEdgeTable;
			EdgeListeners.listener = listener;
		} catch (RuntimeException runtimeexception) {
			// Object arguments appear only as "{...}" or "null", so their contents stay out of the
			// report.
			throw ErrorReporter.wrap(runtimeexception, "lb.E(" + (mapEdgeTable != null ? "{...}" : "null") + ',' + (edgeSource != null ? "{...}" : "null") + ',' + i + ',' + (listener != null ? "{...}" : "null") + ')');
		}
	}
}
