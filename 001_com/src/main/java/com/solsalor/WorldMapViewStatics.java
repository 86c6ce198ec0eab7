package com.solsalor;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import net.runelite.api.Point;
import net.runelite.api.RenderOverview;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMap;
import net.runelite.api.worldmap.WorldMapData;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * A static member that stood in {@link WorldMapView}: the world map sprite of a tile. Nothing calls it,
 * and what it uses (SpriteRef, Assets) is declared in no file, so this file stays out of the build.
 */
final class WorldMapViewStatics {

	static SpriteRef getMapSprite(int plane, int x, int y)
	{
		// Plane sits in the low 8 bits and x above it; the cache key shifts this up a further 16
		// bits.
		int key = (x << 8) + plane;
		SpriteRef cached = (SpriteRef) Assets.sprites.load((long) key << 16, 1400);
		SpriteRef sprite;
		if (null != cached)
		{
			sprite = cached;
		}
		else
		{
			String s = String.valueOf(key);
			int fileId = Archive.spriteArchive.getIndex(s);
			if (fileId == -1)
			{
				sprite = null;
			}
			else
			{
				byte[] data = Archive.spriteArchive.readFile(fileId);
				if (null != data)
				{
					// Files of one byte or less count as absent and are not decoded.
					if (data.length <= 1)
					{
						sprite = null;
					}
					else
					{
						SpriteRef decoded = SpriteRef.decode(fileId, data, true, false);
						if (null != decoded)
						{
							Assets.sprites.put(decoded, (long) key << 16, (byte) -87);
							sprite = decoded;
						}
						else
						{
							sprite = null;
						}
					}
				}
				else
				{
					sprite = null;
				}
			}
		}
		if (sprite != null)
		{
			return sprite;
		}
		// fall back to the sprite stored under the alternate key
		int fallbackKey = (-3 - y << 8) + plane;
		SpriteRef cachedFallback = (SpriteRef) Assets.sprites.load((long) fallbackKey << 16, 1400);
		SpriteRef fallback;
		if (null != cachedFallback)
		{
			fallback = cachedFallback;
		}
		else
		{
			String s = String.valueOf(fallbackKey);
			int fallbackId = Archive.spriteArchive.getIndex(s);
			if (fallbackId == -1)
			{
				fallback = null;
			}
			else
			{
				byte[] data = Archive.spriteArchive.readFile(fallbackId);
				if (null != data)
				{
					if (data.length <= 1)
					{
						return null;
					}
					SpriteRef decoded = SpriteRef.decode(fallbackId, data, true, false);
					if (null != decoded)
					{
						Assets.sprites.put(decoded, (long) fallbackKey << 16, (byte) -87);
						return decoded;
					}
				}
				fallback = null;
			}
		}
		return fallback;
	}
}
