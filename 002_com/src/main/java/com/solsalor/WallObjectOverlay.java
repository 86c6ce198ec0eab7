/*
 * Implements RuneLite's WallObject from a few stored coordinates, and hosts static helpers for
 * file-load counting and scene-buffer setup. getWorldLocation, getLocalLocation, getZ and the
 * canvas and minimap getters are derived from x, y and plane using the client's base coordinates
 * and Perspective. The remaining getters return 0 or null. allIdsMatch and countMatches query an
 * Archive's isLoaded for many file ids. load sizes and replaces the shared scene, overlay, entity,
 * visibility and collision arrays, and reset clears the static modelLoader.
 */
package com.solsalor;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.util.ArrayList;

import javax.annotation.Nullable;

import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.Renderable;
import net.runelite.api.WallObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

final class WallObjectOverlay
	extends Node2 implements WallObject
{
	/**
	 * Index set back to 0 by load whenever the scene buffers are reallocated.
	 */
	static int loadIndex;
	/**
	 * Shared loader held by the class; reset sets it to null, so code that reads it afterwards
	 * must assign a new one first.
	 */
	static ModelLoader modelLoader;

	/**
	 * Position in local units of 128 per tile. getWorldLocation shifts it right by 7, so x = 640
	 * lies in scene tile 5.
	 */
	int x;
	int plane;
	int wallIndex;
	int typeIndex;
	/**
	 * Starts at -1 rather than 0; nothing in this class reads or writes it after construction.
	 */
	int configIndex = -1;
	int offsetX;
	int offsetY;
	/**
	 * Also starts at -1, and like configIndex it is not used by any method shown here.
	 */
	int hitpoints = -1;
	int delay = 0;
	int sizeX;
	int sizeY;
	/**
	 * Local-unit coordinate on the other axis, converted to a tile the same way as x.
	 */
	int y;
	int id;

	/**
	 * Counts the ids in TextureManager.fileIds that the loader reports as loaded, then compares
	 * that count with the size of list. Only list.size() affects the result. For example, three
	 * loaded ids and a list of three entries give true, and two loaded ids give false. An empty
	 * fileIds with an empty list also gives true.
	 */
	public static boolean allIdsMatch(Archive loader, ArrayList<Integer> list)
	{
		int count = 0;
		for (Integer fileId : TextureManager.fileIds)
		{
			if (loader.isLoaded(fileId))
			{
				count++;
			}
		}
		return count == list.size();
	}

	// Counts the required files the loader reports as loaded; with countAll set every check counts.
	static int countMatches(Archive loader, boolean countAll)
	{
		// Each check below adds at most one. When countAll is true every check adds one, so the
		// result is the total number of checks made for the current revision, array lengths and
		// RequiredFile entries.
		int count = 0;
		if (loader.isLoaded(TitleFiles.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Npc.tickCounter)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId1)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId2)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId4)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId3)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId5)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId6)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId7)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(InterfaceFiles.fileId8)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile1)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(ChatFiles.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile2)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(MapFiles.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(FontFiles.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(SkillFiles.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(TabFiles.fileId1)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(TabFiles.fileId2)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(IconFiles.fileId1)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(IconFiles.fileId2)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(SoundFiles.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(AdvancedMemoryCache.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile3)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile4)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile5)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile6)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile7)
				|| countAll)
		{
			count++;
		}
		// These four checks happen only when Client.revision is 489 or higher. Below that the
		// total is four smaller, even with countAll set.
		if (Client.revision >= 489)
		{
			if (loader.isLoaded(Client.requiredFile8)
					|| countAll)
			{
				count++;
			}
			if (loader.isLoaded(Client.requiredFile9)
					|| countAll)
			{
				count++;
			}
			if (loader.isLoaded(Client.requiredFile10)
					|| countAll)
			{
				count++;
			}
			if (loader.isLoaded(Client.requiredFile11)
					|| countAll)
			{
				count++;
			}
		}
		if (loader.isLoaded(1669)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3276)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2698)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2699)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2700)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2701)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2697)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2703)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2704)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3106)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2489)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2490)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2491)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2492)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2485)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2487)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2486)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2488)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile12)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile13)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile14)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile15)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile16)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile17)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile18)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile19)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile20)
				|| countAll)
		{
			count++;
		}
		// Adds one check per entry of primaryFileIds, but passes the id returned by
		// getPrimaryFileId(index) rather than reading the array slot directly.
		for (int index = 0; index < Client.primaryFileIds.length; index++)
		{
			if (loader.isLoaded(Client.getPrimaryFileId(index))
					|| countAll)
			{
				count++;
			}
		}
		// Same pattern for the secondary list, so its length also changes the total reached with
		// countAll.
		for (int index = 0; index < Client.secondaryFileIds.length; index++)
		{
			if (loader.isLoaded(Client.getSecondaryFileId(index))
					|| countAll)
			{
				count++;
			}
		}
		if (loader.isLoaded(Client.requiredFile21)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile22)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile23)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile24)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile25)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile26)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile27)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile28)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile29)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile30)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile31)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile32)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile33)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile34)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile35)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile36)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile37)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile38)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile39)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(1887)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile40)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2605)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile41)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile42)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile43)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile44)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile45)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(1962)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile46)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile47)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile48)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile49)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile50)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile51)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile52)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile53)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile54)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile55)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile56)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile57)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile58)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile59)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile60)
				|| countAll)
		{
			count++;
		}
		// An entry whose fileId is negative is skipped even when countAll is true. Such entries
		// never count, and the countAll total covers only entries with ids of 0 or more.
		for (int index = 0; index < RequiredFile.getSize(); index++)
		{
			if (RequiredFile.values()[index].fileId >= 0
					&& (loader.isLoaded(RequiredFile.values()[index].fileId)
					|| countAll))
			{
				count++;
			}
		}
		if (loader.isLoaded(Client.requiredFile61)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile62)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile63)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile64)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile65)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile66)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile67)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile68)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile69)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile70)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2683)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2840)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2841)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2838)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2839)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile71)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile72)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile73)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile74)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile75)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile76)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile77)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile78)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile79)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile80)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile81)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile82)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(1479)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(499)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(500)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile83)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile84)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile85)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile86)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(4684)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile87)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3333)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3274)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3103)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3273)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3104)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3103)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3105)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile88)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile89)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile90)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile91)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile92)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile93)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile94)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile95)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile96)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile97)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile98)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile99)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile100)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile101)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile102)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile103)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile104)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile105)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(Client.requiredFile106)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(WorldMapFiles.fileId)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2088)
				|| countAll)
		{
			count++;
		}
		// Checks every id from 4727 up to 4999 inclusive, which is 273 checks in one range.
		for (int index = 4727; index < 5000; index++)
		{
			if (loader.isLoaded(index)
					|| countAll)
			{
				count++;
			}
		}
		if (loader.isLoaded(2732)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(2734)
				|| countAll)
		{
			count++;
		}
		if (loader.isLoaded(3275)
				|| countAll)
		{
			count++;
		}
		// The result is not capped or compared here; callers get the raw count.
		return count;
	}

	/**
	 * Drops the only reference this class holds to the model loader.
	 */
	public static void reset()
	{
		modelLoader = null;
	}

	// Allocates the scene buffers for the given dimensions; full also sets up the overlay buffers.
	static void load(int planes, int sceneSize, int chunkCount, int level, boolean full)
	{
		// These statics are written first because the array sizes further down read
		// RenderState.sceneSize, SceneDimensions.chunkCount and DrawDistance.radius back from
		// them.
		RenderState.sceneSize = sceneSize;
		SceneDimensions.chunkCount = chunkCount;
		SceneDimensions.planes = planes;
		DrawDistance.radius = level;
		// Converts the tile radius to local units at 128 per tile, so level 25 gives 3200.
		DrawDistance.radiusLocal = level * 128;
		// Uses the client's normal scene size unless GPU mode is on or expandedChunks is positive,
		// in which case the grid is fixed at 184 per side.
		int gridSize = !Client.isGpuMode && Client.expandedChunks <= 0 ? Client.getSceneSize() : 184;
		Scene.tiles = new MapTile[planes][gridSize][gridSize];
		// Height arrays have one more entry per axis than the tile grid, for example 185 by 185
		// when gridSize is 184.
		Terrain.heights = new int[planes][gridSize + 1][gridSize + 1];
		// When slots are disabled, Client.cacheSlots is left as it was rather than cleared.
		if (CacheConfig.slotsEnabled)
		{
			Client.cacheSlots = new CacheSlot[4][];
		}
		// A full load gives each overlay array a single plane. Otherwise all overlay arrays are
		// set to null, so any reader must handle null after a load without full.
		if (full)
		{
			OverlayScene.tiles = new MapTile[1][gridSize][gridSize];
			OverlayGrid.cells = new int[RenderState.sceneSize][SceneDimensions.chunkCount];
			OverlayTerrain.heights = new int[1][gridSize + 1][gridSize + 1];
			if (CacheConfig.slotsEnabled)
			{
				OverlayCache.slots = new CacheSlot[1][];
			}
		}
		else
		{
			OverlayScene.tiles = null;
			OverlayGrid.cells = null;
			OverlayTerrain.heights = null;
			OverlayCache.slots = null;
		}
		// The scene is marked as not loaded once its buffers have been replaced with empty ones.
		SceneState.setLoaded(false);
		// Both entity buffers are recreated with room for 500 entries, and their counters are
		// reset to 0 so that no stale index points past fresh data.
		EntityBuffer.entities = new SceneEntity[500];
		loadIndex = 0;
		SecondaryEntityBuffer.entities = new SceneEntity[500];
		EntityCounts.secondaryCount = 0;
		// Sized from the statics set above, one larger than sceneSize and chunkCount on each axis.
		VertexGrid.values = new int[planes][RenderState.sceneSize + 1][SceneDimensions.chunkCount
				+ 1];
		// Object pool is recreated with 5000 empty slots and its counter is zeroed; the pending
		// list holds 100.
		ObjectPool.objects = new SceneObject[5000];
		ObjectCounter.count = 0;
		PendingObjects.objects = new SceneObject[100];
		// The visibility map spans the radius on both sides plus the centre, so radius 25 gives 51
		// by 51. The occlusion map is one larger on each axis, giving 52 by 52.
		VisibilityMap.visible = new boolean[DrawDistance.radius + DrawDistance.radius + 1][DrawDistance.radius
				+ DrawDistance.radius + 1];
		OcclusionMap.blocked = new boolean[DrawDistance.radius + DrawDistance.radius
				+ 2][DrawDistance.radius
				+ DrawDistance.radius
				+ 2];
		// Fixed at 8 by 32 by 51 by 51 whatever the radius is. Its 51 matches VisibilityMap only
		// when radius is 25.
		VisibilityCache.table = new boolean[8][32][51][51];
		TileSettings.flags = new byte[planes][RenderState.sceneSize][SceneDimensions.chunkCount];
		TileShapes.values = new byte[4][gridSize][gridSize];
		// ~planeIndex equals -planeIndex - 1, so the condition holds for 0 through 3, giving four
		// collision grids regardless of the planes argument.
		for (int planeIndex = 0; -5 < ~planeIndex; planeIndex++)
		{
			Collision.grids[planeIndex] = new CollisionGrid(Client.getSceneSize(), Client.getSceneSize());
		}
		// These grids use getSceneSize directly, not gridSize, so they do not grow to 184 in GPU
		// or expanded mode.
		TileRenderFlags.values = new byte[4][Client.getSceneSize()][Client.getSceneSize()];
		TileColorGrid.values = new int[Client.getSceneSize()][Client.getSceneSize()];
		TileShadeGrid.values = new int[Client.getSceneSize()][Client.getSceneSize()];
		TileLightGrid.values
				= new int[Client.getSceneSize()][Client.getSceneSize()];
	}

	/**
	 * Orientation, config, varbit and varp are not stored by this class; each of these getters
	 * reports 0.
	 */
	@Override
	public int getOrientationA()
	{
		return 0;
	}

	@Override
	public int getOrientationB()
	{
		return 0;
	}

	@Override
	public int getConfig()
	{
		return 0;
	}

	/**
	 * No hull shapes are computed, so both hull getters give null and callers must handle it.
	 */
	@Override
	public Shape getConvexHull()
	{
		return null;
	}

	@Override
	public Shape getConvexHull2()
	{
		return null;
	}

	/**
	 * Neither renderable is held; both getters return null.
	 */
	@Override
	public Renderable getRenderable1()
	{
		return null;
	}

	@Override
	public Renderable getRenderable2()
	{
		return null;
	}

	@Override
	public int getVarbit()
	{
		return 0;
	}

	@Override
	public int getVarp()
	{
		return 0;
	}

	@Override
	public int getX()
	{
		return x;
	}

	@Override
	public int getY()
	{
		return y;
	}

	/**
	 * Height is not stored. It is looked up from the scene at getLocalLocation, which is the tile
	 * point, not the raw x and y.
	 */
	@Override
	public int getZ()
	{
		return Perspective.getTileHeight(Client.getInstance(), getLocalLocation(), getPlane());
	}

	@Override
	public int getPlane()
	{
		return plane;
	}

	@Override
	public int getId()
	{
		return id;
	}

	/**
	 * Adds the tile index from x and y to the client's scene base. With baseX 3200 and x = 640 the
	 * world x is 3200 + 5 = 3205.
	 */
	@Override
	public WorldPoint getWorldLocation()
	{
		int baseX = Client.getInstance().getBaseX();
		int baseY = Client.getInstance().getBaseY();
		return new WorldPoint(baseX + (getX() >> 7), baseY + (getY() >> 7), getPlane());
	}

	/**
	 * Rebuilds the local point from the world tile, which snaps it to the tile. For x = 700 the
	 * tile is 5, and the result is 5 << 7 plus 63, which is 703, not 700.
	 */
	@Override
	public LocalPoint getLocalLocation()
	{
		int sceneX = getWorldLocation().getX() - Client.getInstance().getBaseX();
		int sceneY = getWorldLocation().getY() - Client.getInstance().getBaseY();
		return new LocalPoint((sceneX << 7) + 64 - 1, (sceneY << 7) + 64 - 1);
	}

	/**
	 * Projects the tile point at height offset 0; the overload below lets callers lift it.
	 */
	@Override
	public Point getCanvasLocation()
	{
		return Perspective.localToCanvas(Client.getInstance(), getLocalLocation(), getPlane(), 0);
	}

	@Override
	public Point getCanvasLocation(int zOffset)
	{
		return Perspective.localToCanvas(Client.getInstance(), getLocalLocation(), getPlane(), zOffset);
	}

	/**
	 * The tile polygon, text anchor and minimap point all use the same snapped local point, so
	 * they line up with one tile.
	 */
	@Override
	public Polygon getCanvasTilePoly()
	{
		return Perspective.getCanvasTilePoly(Client.getInstance(), getLocalLocation());
	}

	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset)
	{
		return Perspective.getCanvasTextLocation(Client.getInstance(), graphics, getLocalLocation(), text, zOffset);
	}

	@Override
	public Point getMinimapLocation()
	{
		return Perspective.localToMinimap(Client.getInstance(), getLocalLocation());
	}

	/**
	 * Always null here, and annotated so that callers are expected to check for it.
	 */
	@Nullable
	@Override
	public Shape getClickbox()
	{
		return null;
	}

}
