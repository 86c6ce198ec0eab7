/*
 * Builds, caches and draws one 64 by 64 tile world map region together with its map icons and
 * labels. The tile data comes either from a single worldMapData or from a list of 8 by 8 tile
 * chunk locations, and every method checks worldMapData first. setWorldMapData or setLocations
 * picks the source and collects static elements. drawRegion then loads the tiles, which fills
 * iconsByKey, and paints ground, upper overlays and then walls and scenery into a square sprite
 * that goes into the shared spriteCache. drawCachedRegion blits that sprite, and drawTiles sets
 * icon anchors that drawElements and getIconsInRange read afterwards.
 */
package com.solsalor;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.runelite.api.worldmap.WorldMapIcon;
import net.runelite.api.worldmap.WorldMapRegion;

public class WorldMapRegionImpl implements WorldMapRegion {

	/**
	 * Shared by every region instance and keyed by zoom and region coordinates, so a rendered
	 * region is reused until the cache drops it; it is constructed with 256.
	 */
	public static final AdvancedMemoryCache spriteCache = new AdvancedMemoryCache(256);

	int regionX;

	int regionY;

	MapRegion3 worldMapData;

	/**
	 * Chunk locations inside this region, filled by setLocations and used only while worldMapData
	 * is null.
	 */
	LinkedList locations;
	/**
	 * Static icons whose first tile lies in this region, kept apart from the per-tile icons found
	 * while loading.
	 */
	List elements;
	/**
	 * Icons found while loading, keyed by local tile coordinates with plane 0, so a tile holds at
	 * most one entry.
	 */
	HashMap iconsByKey;

	int backgroundColor;

	/**
	 * Pixels per tile, set by drawRegion and read by every tile drawing method, so it must be set
	 * before any of them runs.
	 */
	int zoom;

	final HashMap<Align, TextFont> fonts;

	WorldMapRegionImpl(int regionX, int regionY, int backgroundColor, HashMap fonts) {
		this.regionX = regionX;
		this.regionY = regionY;
		locations = new LinkedList();
		elements = new LinkedList();
		iconsByKey = new HashMap();
		// ORing in 0xff000000 forces full alpha, so even a color passed as 0 fills as opaque
		// black.
		this.backgroundColor = backgroundColor | 0xff000000;
		this.fonts = fonts;
	}

	/**
	 * Keys stay distinct only while regionX and regionY each fit in 8 bits; for zoom 4, regionX
	 * 50, regionY 50 the key is 262144 + 12800 + 50 = 274994.
	 */
	static AbstractSprite getCachedSprite(int regionX, int regionY, int zoom) {
		// the cache key packs the zoom, the region x and the region y
		long key = (long) zoom << 16 | (long) regionX << 8 | regionY;
		return (AbstractSprite) spriteCache.get(key);
	}

	static TileChunk decodeChunk(byte[] src) {
		if (src == null)
			return new TileChunk();
		return new TileChunk(CachedMapRenderer.decodeImage(src, true).getPixels());
	}

	public static boolean isWallRange(int id) {
		return id >= ObjectType.field3162.id && id <= ObjectType.field3144.id;
	}

	public static boolean isDecorRange(int id) {
		return id >= ObjectType.field3149.id && id <= ObjectType.field3145.id || id == ObjectType.field3146.id;
	}

	/**
	 * Draws nothing when this zoom has no cached sprite yet; drawRegion must have succeeded first.
	 */
	void drawCachedRegion(int x, int y, int size) {
		int regionX = this.regionX;
		int regionY = this.regionY;
		long key = (long) this.zoom << 16 | (long) regionX << 8 | regionY;
		AbstractSprite sprite = (AbstractSprite) spriteCache.get(key);

		if (sprite != null) {
			// The cached sprite is zoom * 64 pixels square, so with zoom 4 a size of 256 draws it
			// unscaled and any other size is scaled to fit.
			if (size == this.zoom * 64)
				sprite.draw(x, y);
			else if (GlRenderer.enabled)
				sprite.drawScaled(x, y, size, size);
			else
				((PixelSprite) sprite).drawResampled(x, y, size, size);
		}
	}

	void setWorldMapData(MapRegion3 worldMapData, List elments) {
		// Old icons are cleared because they belong to the previous data and are rebuilt by load.
		this.iconsByKey.clear();
		this.worldMapData = worldMapData;
		loadElements(elments);
	}

	void setLocations(HashSet locations, List elements) {
		this.iconsByKey.clear();
		for (Iterator iterator = locations.iterator(); iterator.hasNext();) {
			MonotonicRegion location = (MonotonicRegion) iterator.next();
			// Only locations in this region are kept; they are appended to the existing list,
			// which is not cleared here.
			if (location.getRegionX() == this.regionX && location.getRegionY() == this.regionY) {
				this.locations.add(location);
			}
		}
		loadElements(elements);
	}

	/**
	 * Scans a width by height block of local tiles, from the full 64 by 64 region down to one 8 by
	 * 8 chunk.
	 */
	void addIcons(int x, int y, int width, int height, MapRegionBase tileData) {
		for (int sx = x; sx < width + x; ++sx) {
			for (int sy = y; sy < y + height; ++sy) {
				planes:
				for (int plane = 0; plane < tileData.planes; ++plane) {
					WorldMapLoc[] instances = tileData.tiles[plane][sx][sy];

					if (instances != null && instances.length != 0) {
						for (int index = 0; index < instances.length; ++index) {
							ObjectDefinition obj = ObjectDefinition.getDefinition(instances[index].totx);
							boolean hasIcon = false;

							// An object with impostors counts as having an icon if any impostor
							// definition has one; its own mapIconId is then not checked.
							if (obj.impostorIds != null) {
								int[] impostors = obj.impostorIds;

								for (int impostorIndex = 0; impostorIndex < impostors.length; ++impostorIndex) {
									int impostorId = impostors[impostorIndex];

									if (ObjectDefinition.getDefinition(impostorId).mapIconId != -1) {
										hasIcon = true;

										break;
									}
								}
							} else if (obj.mapIconId != -1) {
								hasIcon = true;
							}

							if (hasIcon) {
								addIcon(obj, plane, sx, sy, tileData);

								// The first object with an icon ends the search across all planes
								// of this tile, so each tile gets at most one icon.
								break planes;
							}
						}
					}
				}
			}
		}
	}

	void addIcon(ObjectDefinition obj, int plane, int sx, int sy, MapRegionBase tileData) {
		// baseChunkCoord holds absolute tile coordinates in this region, and icon holds the
		// matching coordinates in the source the tiles came from.
		TileCoord baseChunkCoord = new TileCoord(plane, sx + this.regionX * 64, this.regionY * 64 + sy);
		TileCoord icon;

		if (this.worldMapData != null)
			icon = new TileCoord(this.worldMapData.basePlane + plane, sx + this.worldMapData.baseRegionX * 64, sy
					+ this.worldMapData.baseRegionY * 64);
		else {
			// With no worldMapData, tileData must be a MonotonicRegion, which holds for every
			// caller in this class; its chunk offset is added as 8 tiles per unit.
			MonotonicRegion location = (MonotonicRegion) tileData;
			icon = new TileCoord(plane + location.basePlane,
					location.baseRegionX * 64 + sx + location.getBaseX() * 8,
					sy + location.baseRegionY * 64 + location.getBaseY() * 8);
		}

		MapElementHitTest mapIcon;
		// Impostor objects get an ObjectMapIcon built from the object id, and others get a fixed
		// StaticMapIcon with a precomputed label.
		if (obj.impostorIds != null) {
			mapIcon = new ObjectMapIcon(icon, baseChunkCoord, obj.objectId, this);
		} else {
			MapElementDefinition element = CachedMapRenderer.getCachedEntry(obj.mapIconId);
			mapIcon = new StaticMapIcon(icon, baseChunkCoord, element.index, getLabelFor(element));
		}

		// Icons whose sprite entry is not visible are built but never stored.
		if (CachedMapRenderer.getCachedEntry(mapIcon.getSpriteId()).visible)
			this.iconsByKey.put(new TileCoord(0, sx, sy), mapIcon);
	}

	void init() {
		Iterator iterator = this.iconsByKey.values().iterator();

		while (iterator.hasNext()) {
			MapElementHitTest mapIcon = (MapElementHitTest) iterator.next();
			if (mapIcon instanceof ObjectMapIcon)
				((ObjectMapIcon) mapIcon).init();
		}
	}

	/**
	 * A tile x shifted right by 6 gives its region, since a region is 64 tiles wide; for example x
	 * 3210 falls in region 50.
	 */
	void loadElements(List list) {
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			StaticMapIcon staticIcon = (StaticMapIcon) iterator.next();
			if (CachedMapRenderer.getCachedEntry(staticIcon.spriteId).visible
					&& staticIcon.first.x >> 6 == this.regionX
					&& staticIcon.first.y >> 6 == this.regionY) {
				StaticMapIcon staticIcon1 = new StaticMapIcon(staticIcon.first, staticIcon.first,
						staticIcon.spriteId, getLabel(staticIcon.spriteId));
				this.elements.add(staticIcon1);
			}
		}
	}

	@Override
	public Collection<WorldMapIcon> getMapIcons()
	{
		return iconsByKey.values();
	}

	void reset() {
		if (this.worldMapData != null) {
			this.worldMapData.reset();
		} else {
			MonotonicRegion graphicsObjectLocation2;
			// The update clause resets each location after the body fetches it, so every location
			// is reset once.
			for (Iterator iterator = this.locations.iterator(); iterator.hasNext(); graphicsObjectLocation2.reset())
				graphicsObjectLocation2 = (MonotonicRegion) iterator.next();
		}
	}

	boolean load(Archive archive) {
		// Icons are rebuilt from scratch on every load, so a failed load leaves the region with no
		// icons.
		this.iconsByKey.clear();
		if (this.worldMapData != null) {
			this.worldMapData.load(archive);
			if (this.worldMapData.isLoaded()) {
				addIcons(0, 0, 64, 64, this.worldMapData);
				return true;
			}
			return false;
		}
		boolean loaded = true;
		MonotonicRegion graphicsObjectLocation2;

		// The update clause runs after each load, so loaded becomes false if any location is not
		// yet loaded after its load call.
		for (Iterator iterator = this.locations.iterator(); iterator.hasNext(); loaded &= graphicsObjectLocation2.isLoaded()) {
			graphicsObjectLocation2 = (MonotonicRegion) iterator.next();
			graphicsObjectLocation2.load(archive);
		}
		// Icons are added only once every chunk is loaded, each over its own 8 by 8 block of local
		// tiles.
		if (loaded) {

			for (Iterator iterator = this.locations.iterator(); iterator.hasNext(); addIcons(graphicsObjectLocation2.getChunkX() * 8,
					graphicsObjectLocation2.getChunkY() * 8, 8, 8, graphicsObjectLocation2)) {
				graphicsObjectLocation2 = (MonotonicRegion) iterator.next();
			}
		}
		return loaded;
	}

	/**
	 * Renders only when there is tile data and no sprite is cached for this zoom; if loading or
	 * the group archive is not ready, nothing is cached and a later call tries again.
	 */
	void drawRegion(int zoom, ShadowMaskTable mask, AbstractSprite[] views, Archive archive, Archive groupArchive) {
		this.zoom = zoom;
		if ((this.worldMapData != null || !this.locations.isEmpty())
				&& getCachedSprite(this.regionX, this.regionY, zoom) == null) {
			boolean loaded = true;
			loaded &= load(archive);
			int groupId;
			if (this.worldMapData != null)
				groupId = this.worldMapData.groupId;
			else
				groupId = ((MapRegionBase) this.locations.getFirst()).groupId;

			// The non-short-circuit & means isGroupReady is called even when loading failed.
			if (loaded & groupArchive.isGroupReady(groupId)) {
				TileChunk chunk = decodeChunk(groupArchive.getGroupData(groupId));
				AbstractSprite sprite = new PixelSprite(this.zoom * 64, this.zoom * 64);
				((PixelSprite) sprite).blur();
				if (this.worldMapData != null) {
					drawShadows(mask, views, chunk);
				} else {
					drawLocations(mask, views, chunk);
				}

				if (GlRenderer.enabled)
					sprite = new GlSprite((PixelSprite) sprite);

				int regionX = this.regionX;
				int regionY = this.regionY;
				long key = (long) this.zoom << 16 | (long) regionX << 8 | regionY;
				spriteCache.put(sprite, key);
				// Loaded tile data is reset once the sprite is cached, since later draws at this
				// zoom use the cached sprite.
				reset();
			}
		}
	}

	void drawTiles(int x, int y, HashSet set, int size) {
		// A null set is treated as empty, so every icon and label is drawn normally.
		if (set == null)
			set = new HashSet();
		drawMapIcons(x, y, set, size);
		drawIconLabels(x, y, set, size);
	}

	/**
	 * Highlights icons whose sprite id is in set at the anchors stored by the last drawTiles call,
	 * so drawTiles must run first.
	 */
	void drawElements(HashSet set, int offsetX, int offsetY) {
		Iterator iterator = this.iconsByKey.values().iterator();

		while (iterator.hasNext()) {
			MapElementHitTest icon = (MapElementHitTest) iterator.next();
			if (icon.isVisible()) {
				int id = icon.getSpriteId();
				if (set.contains(id)) {
					MapElementDefinition element = CachedMapRenderer.getCachedEntry(id);
					drawElementIcon(element, icon.anchorX, icon.anchorY, offsetX, offsetY);
				}
			}
		}
		drawIcons(set, offsetX, offsetY);
	}

	void drawShadows(ShadowMaskTable mask, AbstractSprite[] views, TileChunk chunk) {
		int x;
		int y;

		// All ground and overlays are painted before any walls or scenery, because scene sprites
		// are drawn twice a tile wide and would otherwise be covered by later tiles.
		for (x = 0; x < 64; ++x) {
			for (y = 0; y < 64; ++y) {
				this.drawTile(x, y, this.worldMapData, mask, chunk);
				this.drawOverlay(x, y, this.worldMapData, mask);
			}
		}
		for (x = 0; x < 64; ++x) {
			for (y = 0; y < 64; ++y) {
				this.drawDecor(x, y, this.worldMapData, mask, views);
			}
		}
	}

	void drawLocations(ShadowMaskTable mask, AbstractSprite[] views, TileChunk chunk) {
		MonotonicRegion location;
		int x;
		int y;

		// Each location paints only its own 8 by 8 block, in the same two passes as drawShadows.
		for (Iterator iterator = this.locations.iterator(); iterator.hasNext();) {
			location = (MonotonicRegion) iterator.next();
			for (x = location.getChunkX() * 8; x < location.getChunkX() * 8 + 8; ++x) {
				for (y = location.getChunkY() * 8; y < location.getChunkY() * 8 + 8; ++y) {
					this.drawTile(x, y, location, mask, chunk);
					this.drawOverlay(x, y, location, mask);
				}
			}
		}

		for (Iterator iterator = this.locations.iterator(); iterator.hasNext();) {
			location = (MonotonicRegion) iterator.next();
			for (x = location.getChunkX() * 8; x < location.getChunkX() * 8 + 8; ++x) {
				for (y = location.getChunkY() * 8; y < location.getChunkY() * 8 + 8; ++y) {
					this.drawDecor(x, y, location, mask, views);
				}
			}
		}
	}

	void drawDecor(int x, int y, MapRegionBase tiles, ShadowMaskTable mask, AbstractSprite[] views) {
		this.drawWalls(x, y, tiles);
		this.drawMapScenes(x, y, tiles, views);
	}

	void drawTile(int x, int y, MapRegionBase tiles, ShadowMaskTable mask, TileChunk chunk) {
		// Stored ids are one more than the floor id, so 0 becomes -1 and means no floor.
		int underlayId = tiles.underlayIds[0][x][y] - 1;
		int overlayId = tiles.overlayIds[0][x][y] - 1;

		// Row y is flipped to 63 - y so that tile row 0 sits at the bottom of the sprite; with
		// zoom 4, tile (10, 0) fills from pixel (40, 252).
		if (underlayId == -1 && overlayId == -1)
			Rasterizer.fillRect(this.zoom * x, this.zoom * (63 - y), this.zoom, this.zoom, this.backgroundColor, (byte) 0);

		// An overlay id with no color chosen below keeps this 16711935 value, or backgroundColor
		// once the overlay branch runs.
		int overlayColor = 16711935;
		if (overlayId != -1) {
			int color = this.backgroundColor;
			FloorDefinition overlay = FloorDefinition.getOverlay(overlayId);
			if (overlay == null)
				;
			else if (overlay.secondaryRgb >= 0)
				color = overlay.secondaryRgb | 0xff000000;
			else {
				// A texture's light slot comes from TextureProviderImpl.lookupIds when the id is
				// within that table, and from Renderer.hw otherwise.
				if (overlay.textureId >= 0) {
					int slot = RenderModel.shade(Renderer.hw.getSlotId(overlay.textureId), 96);

					if (overlay.textureId <= TextureProviderImpl.lookupIds.length - 1)
						slot = RenderModel.shade(TextureProviderImpl.lookupIds[overlay.textureId], 96);

					color = Renderer.lightTable[slot] | 0xff000000;
				} else if (overlay.rgb == 16711935)
					;
				else {
					int hue = overlay.hue;
					int saturation = overlay.saturation;
					int lightness = overlay.lightness;

					// Each threshold passed halves saturation again; lightness 200 passes 179 and
					// 192, so saturation becomes a quarter.
					if (lightness > 179)
						saturation /= 2;

					if (lightness > 192)
						saturation /= 2;

					if (lightness > 217)
						saturation /= 2;

					if (lightness > 243)
						saturation /= 2;

					// Packs hue / 4, saturation / 32 and lightness / 2 into one index; hue 128,
					// saturation 64 and lightness 100 give 32768 + 256 + 50 = 33074 before
					// shading.
					int hsl = RenderModel.shade((saturation / 32 << 7) + lightness / 2 + (hue / 4 << 10), 96);
					color = Renderer.lightTable[hsl] | 0xff000000;
				}
			}
			overlayColor = color;
		}

		// Overlay type 0 covers the whole tile; any other type blends underlay and overlay through
		// the mask using the tile's type and orientation.
		if (overlayId > -1 && tiles.overlayTypes[0][x][y] == 0) {
			Rasterizer.fillRect(this.zoom * x, this.zoom * (63 - y), this.zoom, this.zoom, overlayColor, (byte) 0);
		} else {
			int underlayColor = this.backgroundColor(x, y, tiles, chunk);

			if (overlayId == -1)
				Rasterizer.fillRect(this.zoom * x, this.zoom * (63 - y), this.zoom, this.zoom, underlayColor, (byte) 0);
			else
				mask.fillMasked(this.zoom * x, this.zoom * (63 - y), underlayColor, overlayColor, this.zoom, this.zoom,
						tiles.overlayTypes[0][x][y], tiles.overlayOrientations[0][x][y]);
		}
	}

	void drawOverlay(int x, int y, MapRegionBase tiles, ShadowMaskTable mask) {
		// Level 0 is painted by drawTile, so this loop starts at level 1 and draws only overlays,
		// passing 0 as the underlay color to the mask.
		for (int level = 1; level < tiles.planes; ++level) {
			int overlayId = tiles.overlayIds[level][x][y] - 1;

			if (overlayId > -1) {
				int color = this.backgroundColor;
				FloorDefinition overlay = FloorDefinition.getOverlay(overlayId);
				if (overlay == null)
					;
				else if (overlay.secondaryRgb >= 0)
					color = overlay.secondaryRgb | 0xff000000;
				else {
					if (overlay.textureId >= 0) {
						int slot = RenderModel.shade(Renderer.hw.getSlotId(overlay.textureId), 96);

						if (overlay.textureId <= TextureProviderImpl.lookupIds.length - 1)
							slot = RenderModel.shade(TextureProviderImpl.lookupIds[overlay.textureId], 96);

						color = Renderer.lightTable[slot] | 0xff000000;
					}else if (overlay.rgb == 16711935)
						;
					else {

						int hue = overlay.hue;
						int saturation = overlay.saturation;
						int lightness = overlay.lightness;

						if (lightness > 179)
							saturation /= 2;

						if (lightness > 192)
							saturation /= 2;

						if (lightness > 217)
							saturation /= 2;

						if (lightness > 243)
							saturation /= 2;

						int temp1 = (saturation / 32 << 7) + lightness / 2;
						int temp2 = (hue / 4 << 10) + temp1;
						int lightness2 = RenderModel.shade(temp2, 96);
						color = Renderer.lightTable[lightness2] | 0xff000000;
					}
				}

				if (tiles.overlayTypes[level][x][y] == 0)
					Rasterizer.fillRect(this.zoom * x, this.zoom * (63 - y), this.zoom, this.zoom, color, (byte) 0);
				else
					mask.fillMasked(this.zoom * x, this.zoom * (63 - y), 0, color, this.zoom, this.zoom,
							tiles.overlayTypes[level][x][y], tiles.overlayOrientations[level][x][y]);
			}
		}
	}

	int backgroundColor(int x, int y, MapRegionBase tileData, TileChunk chunk) {
		// Underlay id 0 means no underlay, so the region background is used; otherwise the color
		// comes from the decoded chunk image at this tile.
		return tileData.underlayIds[0][x][y] == 0 ? this.backgroundColor : chunk.tileAt(x, y);
	}

	void drawMapScenes(int x, int y, MapRegionBase tiles, AbstractSprite[] views) {
		for (int level = 0; level < tiles.planes; ++level) {
			WorldMapLoc[] tile = tiles.tiles[level][x][y];

			if (tile != null && tile.length != 0) {
				for (int index = 0; index < tile.length; ++index) {
					WorldMapLoc instance = tile[index];

					// Only objects whose type is in the wall range or equals field3154 draw a
					// scene sprite.
					if (!isWallRange(instance.toty) && instance.toty != ObjectType.field3154.id) {
						continue;
					}

					ObjectDefinition location = ObjectDefinition.getDefinition(instance.totx);

					// ambientSoundRadiusMin is used as the index into views, and values outside
					// the array are skipped.
					if (location.ambientSoundRadiusMin != -1 && (location.ambientSoundRadiusMin < views.length)) {
						// Indexes 46 and 52 are drawn one pixel larger, at 2 * zoom + 1 square.
						if (location.ambientSoundRadiusMin == 46 || location.ambientSoundRadiusMin == 52)
							views[location.ambientSoundRadiusMin].drawScaled(this.zoom * x,
									this.zoom * (63 - y), this.zoom * 2 + 1, this.zoom * 2 + 1);
						else
							views[location.ambientSoundRadiusMin].drawScaled(this.zoom * x,
									this.zoom * (63 - y), this.zoom * 2, this.zoom * 2);
					}

				}
			}
		}
	}

	void drawWalls(int x, int y, MapRegionBase tiles) {
		for (int level = 0; level < tiles.planes; ++level) {
			WorldMapLoc[] instanceAll = tiles.tiles[level][x][y];

			if (instanceAll != null && instanceAll.length != 0) {
				for (int index = 0; index < instanceAll.length; ++index) {
					WorldMapLoc instance = instanceAll[index];

					if (!isDecorRange(instance.toty)) {
						continue;
					}

					ObjectDefinition location = ObjectDefinition.getDefinition(instance.totx);

					// Objects with a nonzero actionFlag use -3407872 and the rest -3355444, except
					// the first line of a field3167 object, which always uses -3355444.
					int color = location.actionFlag != 0 ? -3407872 : -3355444;
					if (instance.toty == ObjectType.field3149.id)
						drawWallLine(x, y, instance.rotation, color);

					if (instance.toty == ObjectType.field3167.id) {
						this.drawWallLine(x, y, instance.rotation, -3355444);
						// rotation + 1 draws the second side of the wall; rotation 3 becomes 4,
						// which drawWallLine reduces to 0.
						this.drawWallLine(x, y, instance.rotation + 1, color);
					}

					if (instance.toty == ObjectType.field3145.id) {
						// field3145 marks a single pixel at one tile corner, chosen by rotation: 0
						// top left, 1 top right, 2 bottom right, 3 bottom left.
						if (instance.rotation == 0)
							RasterizerHelper.drawVerticalLine(this.zoom * x, this.zoom * (63 - y), 1, color);

						if (instance.rotation == 1)
							RasterizerHelper.drawVerticalLine(this.zoom * x + this.zoom - 1, this.zoom * (63 - y), 1,
									color);

						if (instance.rotation == 2)
							RasterizerHelper.drawVerticalLine(this.zoom + this.zoom * x - 1, this.zoom * (63 - y)
									+ this.zoom - 1, 1, color);

						if (instance.rotation == 3)
							RasterizerHelper.drawVerticalLine(this.zoom * x, this.zoom * (63 - y) + this.zoom - 1, 1,
									color);
					}

					if (instance.toty == ObjectType.field3146.id) {
						// Even rotations draw a diagonal from the tile's bottom left up to its top
						// right: with zoom 4 and y 0, row (64 - y) * 4 - 1 = 255 at cx 0 rises to
						// 252 at cx 3; odd rotations go from top left down to bottom right.
						if (instance.rotation % 2 == 0) {
							for (int cx = 0; cx < this.zoom; ++cx) {
								RasterizerHelper.drawVerticalLine(cx + this.zoom * x, (64 - y) * this.zoom - 1 - cx, 1,
										color);
							}
						} else {
							for (int cx = 0; cx < this.zoom; ++cx) {
								RasterizerHelper.drawVerticalLine(cx + this.zoom * x, cx + this.zoom * (63 - y), 1,
										color);
							}
						}
					}
				}
			}
		}
	}

	void drawMapIcons(int x, int y, HashSet set, int size) {
		// f is pixels per tile; size 256 gives f = 4 and halfScale = 2, so tile x 10 lands at x +
		// 38.
		float f = size / 64.0F;
		float halfScale = f / 2.0F;
		Iterator iterator = this.iconsByKey.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			TileCoord key = (TileCoord) entry.getKey();
			int iconX = (int) (key.x * f + x - halfScale);
			int iconY = (int) (y + size - f * key.y - halfScale);
			MapElementHitTest icon = (MapElementHitTest) entry.getValue();
			if (icon != null && icon.isVisible()) {
				// Anchors are stored even for icons skipped below, so drawElements can still
				// highlight those icons at the right place.
				icon.anchorX = iconX;
				icon.anchorY = iconY;
				// Icons whose sprite index is in set are not drawn here, because drawElements
				// draws them highlighted instead.
				if (!set.contains(CachedMapRenderer.getCachedEntry(icon.getSpriteId()).getIndex()))
					drawMapIcon(icon, iconX, iconY, f);
			}
		}
	}

	void drawIcons(HashSet set, int x, int y) {
		Iterator iterator = this.elements.iterator();

		while (iterator.hasNext()) {
			MapElementHitTest icon = (MapElementHitTest) iterator.next();

			if (icon.isVisible()) {
				MapElementDefinition element = CachedMapRenderer.getCachedEntry(icon.getSpriteId());
				if (element != null && set.contains(element.getIndex())) {
					drawElementIcon(element, icon.anchorX, icon.anchorY, x, y);
				}
			}
		}
	}

	/**
	 * The sprite is centred on x and y; scaleX and scaleY only drive the highlight timing, and a
	 * scaleY of 0 makes the % throw ArithmeticException.
	 */
	void drawElementIcon(MapElementDefinition iconSprite, int x, int y, int scaleX, int scaleY) {
		AbstractSprite iconString = iconSprite.buildMapIcon(false);
		if (iconString != null) {
			if (GlRenderer.enabled) {
				iconString.draw(x - iconString.width / 2, y - iconString.height / 2);
			} else {
				iconString.draw(x - iconString.width / 2, y - iconString.height / 2);

				// flashing highlight for half of each period
				if (scaleX % scaleY < scaleY / 2) {
					ClipDrawing.fillCircle(x, y, 0xF, 0xFFFF00, 128);
					ClipDrawing.fillCircle(x, y, 0x7, 0xFFFFFF, 256);
				}
			}
		}
	}

	void drawMapIcon(MapElementHitTest icon, int x, int y, float density) {
		MapElementDefinition element = CachedMapRenderer.getCachedEntry(icon.getSpriteId());
		drawIconSprite(element, x, y);
		drawIconLabel(icon, element, x, y, density);
	}

	void drawIconSprite(MapElementDefinition element, int x, int y) {
		AbstractSprite sprite = element.buildMapIcon(false);
		if (sprite != null) {
			// The alignment offsets move the sprite's anchor point onto x and y.
			int spriteHorizontalAligment = this.getAlignX(sprite, element.horizontalAlignment);
			int spriteVerticalAligment = this.getAlignY(sprite, element.verticalAlignment);
			if (GlRenderer.enabled) {
				sprite.draw(spriteHorizontalAligment + x, y + spriteVerticalAligment);
			} else {
				sprite.draw(spriteHorizontalAligment + x, spriteVerticalAligment + y);
			}
		}
	}

	void drawIconLabel(MapElementHitTest icon, MapElementDefinition element, int x, int y, float density) {
		TextBlock lbl = icon.getAnchor();

		// A label is drawn only when its alignment accepts the current pixels per tile, and it is
		// centred horizontally on x.
		if (lbl != null && lbl.alignment.meetsThreshold(density)) {
			TextFont font = fonts.get(lbl.alignment);
			font.draw(lbl.text, x - lbl.width / 2, y, lbl.width, lbl.height, 0xff000000 | element.textColor, 0, 1, 0,
					font.lineHeight);
		}
	}

	void drawIconLabels(int x, int y, HashSet set, int size) {
		float regionScale = size / 64.0F;
		Iterator iterator = this.elements.iterator();
		while (iterator.hasNext()) {
			MapElementHitTest icon = (MapElementHitTest) iterator.next();
			if (icon.isVisible()) {
				// The position is recomputed from the icon's first tile on every call, using the
				// local tile within the region, with row 63 - chunkY at the top.
				int chunkX = icon.first.x % 64;
				int chunkY = icon.first.y % 64;
				icon.anchorX = (int) (regionScale * chunkX + x);
				icon.anchorY = (int) (y + regionScale * (63 - chunkY));
				if (!set.contains(icon.getSpriteId()))
					drawMapIcon(icon, icon.anchorX, icon.anchorY, regionScale);
			}
		}
	}

	int getAlignX(AbstractSprite sprite, HorizontalAlignment hAlignment) {
		switch (hAlignment.value) {
			case 0:
				// 0 centres, 1 keeps the left edge and any other value right-aligns; a width of 15
				// gives -7 because integer division truncates toward zero.
				return -sprite.width / 2;
			case 1:
				return 0;
			default:
				return -sprite.width;
		}
	}

	int getAlignY(AbstractSprite sprite, VerticalAlignment vAlignment) {
		switch (vAlignment.value) {
			// 0 keeps the top edge, 1 centres and any other value bottom-aligns.
			case 0:
				return 0;
			case 1:
				return -sprite.height / 2;
			default:
				return -sprite.height;
		}
	}

	TextBlock getLabel(int iconId) {
		MapElementDefinition element = CachedMapRenderer.getCachedEntry(iconId);
		return getLabelFor(element);
	}

	TextBlock getLabelFor(MapElementDefinition element) {
		// A label needs a name, a font map and a font for Align.NONE, even when the element asks
		// for a different alignment.
		if (element.name != null && this.fonts != null && this.fonts.get(Align.NONE) != null) {
			Align alignment = Align.fromValue(element.textSize);

			if (alignment == null) {
				return null;
			} else {
				TextFont font = this.fonts.get(alignment);
				if (font == null) {
					return null;
				} else {
					// Wrapping at a width of 1000000 in practice splits only at explicit line
					// breaks, and the result sizes the lines array.
					String[] lines = new String[font.wrap(element.name, 1000000)];
					font.split(element.name, -1, lines);
					// Height counts half a line height per line: a line height of 13 gives 6, so
					// two lines give 12; width is the widest line.
					int h = lines.length * (font.lineHeight / 2);
					int w = 0;
					for (int idx = 0; idx < lines.length; ++idx) {
						int lbw = font.getTextWidth(lines[idx]);
						if (lbw > w) {
							w = lbw;
						}
					}
					return new TextBlock(element.name, w, h, alignment);
				}
			}
		} else {
			return null;
		}
	}

	List getIconsInRange(int x, int y, int dimension, int mouseX, int mouseY) {
		LinkedList list = new LinkedList();
		// Returns an empty new list unless the mouse lies inside the square from (x, y) of side
		// dimension, with the far edges excluded.
		if (mouseX >= x && mouseY >= y) {
			if (mouseX < x + dimension && mouseY < y + dimension) {
				Iterator iterator = this.iconsByKey.values().iterator();

				MapElementHitTest icon;
				while (iterator.hasNext()) {
					icon = (MapElementHitTest) iterator.next();
					if (icon.isVisible() && icon.contains(mouseX, mouseY)) {
						list.add(icon);
					}
				}

				iterator = this.elements.iterator();

				while (iterator.hasNext()) {
					icon = (MapElementHitTest) iterator.next();
					if (icon.isVisible() && icon.contains(mouseX, mouseY)) {
						list.add(icon);
					}
				}
				return list;
			} else {
				return list;
			}
		} else {
			return list;
		}
	}

	List getIcons() {
		// Returns a new list with static elements first and loaded icons after, so changing it
		// leaves both collections untouched.
		LinkedList list = new LinkedList();
		list.addAll(this.elements);
		list.addAll(this.iconsByKey.values());
		return list;
	}

	void drawWallLine(int x, int y, int rotation, int color) {
		// Rotation 0 draws the top edge, 1 the left edge, 2 a horizontal line starting at the
		// tile's last column and 3 a vertical line starting at its last row; a negative rotation
		// gives a negative remainder and draws nothing.
		int maskAngle = rotation % 4;

		if (maskAngle == 0) {
			RasterizerHelper.drawHorizontalLine(this.zoom * x, this.zoom * (63 - y), this.zoom, color);
		}

		if (maskAngle == 1) {
			RasterizerHelper.drawVerticalLine(this.zoom * x, this.zoom * (63 - y), this.zoom, color);
		}

		if (maskAngle == 2) {
			RasterizerHelper.drawHorizontalLine(this.zoom * x + this.zoom - 1, this.zoom * (63 - y), this.zoom, color);
		}

		if (maskAngle == 3) {
			RasterizerHelper.drawVerticalLine(this.zoom * x, this.zoom * (63 - y) + this.zoom - 1, this.zoom, color);
		}
	}
}
