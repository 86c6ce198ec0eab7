/*
 * Loads a world map from an archive and draws it at a chosen zoom. load decodes the detail and
 * composite map files into MapData, places each decoded region in a grid indexed by its chunk
 * offset from the minimum chunk, fills empty cells with default regions, and decodes a composite
 * texture, when one exists, as an overview sprite. The drawing and hit-test methods turn a
 * viewport in map-local tile coordinates into a clamped block of grid cells with computeBounds,
 * derive a scale with zoomFactor, and hand each cell to its region. drawIcons and getIconIndex
 * share a sprite-id index of visible icons, and clearIconIndex drops it so it is rebuilt. Only
 * getIconsAt checks loaded, so the other drawing methods need load to have completed first.
 */
package com.solsalor;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

public final class CachedMapRenderer implements WorldMapRenderer {

    static WorldMapView shared;
    /**
     * Maps each integer zoom level to a ShadowMaskTable that drawMap builds and initialises once,
     * then reuses on later frames.
     */
    final HashMap zoomCache = new HashMap<>();
    final AbstractSprite[] spriteArray;
    final Archive sideIcons;
    final Archive topIcons;
    final HashMap<Align, TextFont> iconsByKey;
    public int zoom;
    /**
     * Set true only at the end of a successful load, and checked by getIconsAt and isLoaded.
     */
    boolean loaded;
    /**
     * Set on the first load call, so later calls do nothing, even when that first call returned
     * early on a decode failure.
     */
    boolean initialized;
    MapData mapData;
    AbstractSprite overlaySprite;
    /**
     * Sprite id to list of visible MapElementHitTest entries; null until buildIconIndex runs or
     * after clearIconIndex.
     */
    HashMap iconIndex;
    /**
     * Indexed [chunkX - minChunkX][chunkY - minChunkY]; after load every cell is non-null.
     */
    WorldMapRegionImpl[][] regions;
    /**
     * Origin and size in tiles, 64 per chunk: minimum chunk X 18 and maximum 50 give originX 1152
     * and tileWidth 33 * 64 = 2112.
     */
    int originX;
    int originY;
    int tileWidth;
    int tileHeight;

    public CachedMapRenderer(AbstractSprite[] spriteArray, HashMap iconsByKey, Archive sideIcons, Archive topIcons) {
        loaded = false;
        initialized = false;
        zoom = 0;
        this.spriteArray = spriteArray;
        // In GPU mode every non-null sprite is cast to PixelSprite. A sprite of any other type
        // throws ClassCastException here.
        if (Client.isGpuMode) {

            for (AbstractSprite sprite : this.spriteArray) {
                if(sprite != null) {
                    ((PixelSprite) sprite).refresh();
                }
            }
        }
        this.iconsByKey = iconsByKey;
        this.sideIcons = sideIcons;
        this.topIcons = topIcons;
    }

    static WorldMapView getShared() {
        return shared;
    }

    /**
     * Reads the bytes with ImageIO and copies the pixels row by row, using width as the scan
     * length, into an int array for the sprite. On an IOException or an interrupted grab it
     * returns an empty 0 by 0 sprite of the same kind instead of throwing.
     */
    public static AbstractSprite decodeImage(byte[] data, boolean useAlphaSprite) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            new PixelGrabber(image, 0, 0, width, height, pixels, 0, width).grabPixels();
            // Low quality gives a GlSprite unless an alpha sprite is requested. Otherwise a
            // PixelSprite is made.
            return GlRenderer.enabled && !useAlphaSprite ? new GlSprite(pixels, width, height) : new PixelSprite(pixels, width, height);
        } catch (IOException | InterruptedException e) {
            return GlRenderer.enabled && !useAlphaSprite ? new GlSprite(0, 0) : new PixelSprite(0, 0);
        }
    }

    public static AbstractSprite decodeImage(byte[] data) {
        return decodeImage(data, false);
    }

    /**
     * A present in-range id returns the shared definition; any other id gets a new definition each
     * call, which is not stored in the table.
     */
    public static MapElementDefinition getCachedEntry(int id) {
        return id >= 0 && id < MapElementDefinition.definitions.length && MapElementDefinition.definitions[id] != null ? MapElementDefinition.definitions[id] : new MapElementDefinition(id);
    }

    public void load(Archive ctx, String name, boolean hide) {
        if (!initialized) {
            loaded = false;
            initialized = true;
            // The plane is the file id of this map name within the DETAILS group.
            int plane = ctx.getFileId(ctx.getGroupId(LayerType.DETAILS.name), name);
            Buffer src = new Buffer(ctx.getFile(name, LayerType.DETAILS.name));
            Buffer dst = new Buffer(ctx.getFile(name, LayerType.COMPOSITE_MAP.name));
            mapData = new MapData();
            try {
                mapData.load(src, dst, plane, hide);
            } catch (IllegalStateException e) {
                return;
            }
            // Regions, then tiles, then elements are decoded in this order before the chunk bounds
            // are read below.
            mapData.decodeRegions();
            mapData.decodeTiles();
            mapData.decodeElements();
            originX = (mapData.getMinChunkX() * 64);
            originY = (mapData.getMinChunkY() * 64);
            tileWidth = ((mapData.getMaxChunkX() - mapData.getMinChunkX() + 1) * 64);
            tileHeight = ((mapData.getMaxChunkY() - mapData.getMinChunkY() + 1) * 64);

            final int width = mapData.getMaxChunkX() - mapData.getMinChunkX() + 1;
            final int height = mapData.getMaxChunkY() - mapData.getMinChunkY() + 1;

            // Clears the static sprite cache of WorldMapRegionImpl before the new regions are
            // built.
            WorldMapRegionImpl.spriteCache.clear();

            regions = new WorldMapRegionImpl[width][height];

            Iterator regionIt = mapData.loadedRegions.iterator();
            int regionX;
            int regionY;
            int indexX;
            int indexY;

            while(regionIt.hasNext()) {
                MapRegion3 region = (MapRegion3) regionIt.next();
                regionX = region.regionX;
                regionY = region.regionY;
                // A region at the minimum chunk lands in cell [0][0].
                indexX = regionX - mapData.getMinChunkX();
                indexY = regionY - mapData.getMinChunkY();
                regions[indexX][indexY] = new WorldMapRegionImpl(regionX, regionY, mapData
                    .getBackgroundColor(), iconsByKey);
                regions[indexX][indexY].setWorldMapData(region, mapData.sharedData);
            }

            // Fill the gaps with empty regions
            for(indexX = 0; indexX < width; ++indexX) {
                for(indexY = 0; indexY < height; ++indexY) {
                    if(regions[indexX][indexY] == null) {
                        regions[indexX][indexY] = new WorldMapRegionImpl(mapData.getMinChunkX() + indexX, mapData.getMinChunkY() + indexY, mapData.getBackgroundColor(), iconsByKey);
                        regions[indexX][indexY].setLocations(mapData.defaultRegion, mapData.sharedData);
                    }
                }
            }

            // Without this file overlaySprite stays null and drawIcons draws nothing.
            if (ctx.hasFile(LayerType.COMPOSITE_TEXTURE.name, name)) {
                overlaySprite = decodeImage(ctx.getFile(name, LayerType.COMPOSITE_TEXTURE.name));
            }

            loaded = true;
        }
    }

    public void clearIconIndex() {
        iconIndex = null;
    }

    public void drawMap(int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // The current target and clip are saved so they can be put back after the regions draw
        // their cached images.
        int[] pixels = ClipDrawing.pixels;
        int width = ClipDrawing.width;
        int height = ClipDrawing.height;
        int[] clip = new int[4];
        ClipDrawing.saveClip(clip);
        RegionBounds bounds = computeBounds(i, i1, i2, i3);
        // Screen width over viewport tile width, clamped to 1..8: 512 pixels over 128 tiles gives
        // 4.0.
        float scale = zoomFactor(i6 - i4, i2 - i);
        // Shadow tables exist only for whole levels, so a scale of 4.3 uses level 5.
        int zoomLevel = (int) Math.ceil(scale);
        zoom = zoomLevel;
        if (!zoomCache.containsKey(zoomLevel)) {
            ShadowMaskTable level = new ShadowMaskTable(zoomLevel);
            level.init();
            zoomCache.put(zoomLevel, level);
        }
        // Inclusive last cell, matching the exclusive bounds used by the second loop.
        int lastX = bounds.width + bounds.x - 1;
        int lastY = bounds.height + bounds.y - 1;
        for (int x = bounds.x; x <= lastX; x++) {
            for (int y = bounds.y; y <= lastY; y++) {
                regions[x][y].drawRegion(zoomLevel, (ShadowMaskTable) zoomCache.get(Integer.valueOf(zoomLevel)), spriteArray, sideIcons, topIcons);
            }
        }
        // The GL and software clips are one clip (ClipDrawing's bounds), so both modes restore the
        // saved one, each its own way (WidgetRenderer.restoreClip).
        ClipDrawing.setTarget(pixels, width, height);
        WidgetRenderer.restoreClip(clip);
        // Pixels per 64-tile chunk: a scale of 4.0 gives 256.
        int pixelScale = (int) (scale * 64.0F);
        int localX = originX + i;
        int localY = i1 + originY;
        for (int x = bounds.x; x < bounds.width + bounds.x; x++) {
            for (int y = bounds.y; y < bounds.height + bounds.y; y++) {
                // x is i4 plus the chunk's tile offset from the view's left edge, scaled; y is
                // flipped from the bottom edge i7, with +64 to reach the chunk's top. An offset of
                // 128 tiles at pixelScale 256 gives i4 + 512.
                regions[x][y].drawCachedRegion(i4 + (regions[x][y].regionX * 64 - localX) * pixelScale / 64, i7 - (regions[x][y].regionY * 64 - localY + 64) * pixelScale / 64, pixelScale);
            }
        }
    }

    /**
     * Uses the same cell range and screen placement as drawMap; when flag is set each region is
     * re-initialised before its tiles are drawn.
     */
    public void drawElements(int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, HashSet set, HashSet set1, int i8, int i9, boolean flag) {
        RegionBounds bounds = computeBounds(i, i1, i2, i3);
        int pixelScale = (int) (zoomFactor(i6 - i4, i2 - i) * 64.0F);
        int localX = originX + i;
        int localY = i1 + originY;
        for (int x = bounds.x; x < bounds.x + bounds.width; x++) {
            for (int y = bounds.y; y < bounds.height + bounds.y; y++) {
                if (flag) {
                    regions[x][y].init();
                }
                regions[x][y].drawTiles(i4 + (regions[x][y].regionX * 64 - localX) * pixelScale / 64, i7 - (regions[x][y].regionY * 64 - localY + 64) * pixelScale / 64, set, pixelScale);
            }
        }
        // The element pass runs only with a non-null set1 and a positive i8.
        if(set1 != null && i8 > 0) {
            for(int x = bounds.x; x < bounds.width + bounds.x; ++x) {
                for(int y = bounds.y; y < bounds.height + bounds.y; ++y) {
                    regions[x][y].drawElements(set1, i8, i9);
                }
            }
        }

    }

    /**
     * The overview sprite fills the rectangle at (i, i1) with width i2 and height i3. Icon
     * positions are that rectangle scaled by their share of the map, with y flipped. i5 is used as
     * a modulus, so it must be nonzero.
     */
    public void drawIcons(int i, int i1, int i2, int i3, HashSet set, int i4, int i5) {
        if (overlaySprite != null) {
            overlaySprite.drawScaled(i, i1, i2, i3);

            // Markers blink: visible during the first half of each cycle
            if (i4 > 0 && i4 % i5 < i5 / 2) {
                if (iconIndex == null) {
                    buildIconIndex();
                }

                for (Integer integer : (HashSet<Integer>) set) {
                    int curr = integer;

                    List list = (List) iconIndex.get(curr);
                    if (list != null) {
                        for (MapElementHitTest il : (List<MapElementHitTest>) list) {
                            // With tileWidth 2112 and i2 422, an icon at originX + 1056 lands at x
                            // 211.
                            int x = i2
                                * (il.first.x
                                - originX) / tileWidth;
                            int y = i3
                                - (il.first.y
                                - originY) * i3 / tileHeight;
                            // The circles are drawn only in software mode; in GL mode every icon
                            // is skipped.
                            if (GlRenderer.enabled) {
                                continue;
                            }
                            ClipDrawing.fillCircle(x + i, y + i1, 2, 0xFFFF00, 256);
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Returns an empty list before load completes. The scale uses i6 itself as the screen width,
     * and zm + i5 as the bottom edge for y.
     */
    public List getIconsAt(int i, int i1, int i2, int i3, int i4, int i5, int i6, int zm, int i7, int i8) {
        List result = new LinkedList();
        if (!loaded) {
            return result;
        }
        RegionBounds bounds = computeBounds(i, i1, i2, i3);
        int pixelScale = (int) (zoomFactor(i6, i2 - i) * 64.0F);
        int localX = originX + i;
        int localY = i1 + originY;
        for (int z = bounds.x; z < bounds.x + bounds.width; z++) {
            for (int x = bounds.y; x < bounds.y + bounds.height; x++) {
                List found = regions[z][x]
                    .getIconsInRange(i4 + ((regions[z][x].regionX << 6) - localX) * pixelScale / 64, zm + i5 - ((regions[z][x].regionY << 6) - localY + 64) * pixelScale / 64, pixelScale, i7, i8);
                if (!found.isEmpty()) {
                    result.addAll(found);
                }
            }
        }

        return result;
    }

    /**
     * Converts the tile viewport to chunk cells relative to the grid and clamps it to the grid.
     * Because division truncates toward zero, tile values from -63 to -1 fall in chunk 0. With
     * originX 1152, i = -100 and minimum chunk 18, startcx is 16, so x becomes 0 and the width
     * shrinks by 2. A viewport wholly off the grid leaves a zero or negative size, so callers'
     * loops draw nothing.
     */
    RegionBounds computeBounds(int i, int i1, int i2, int i3) {
        RegionBounds regionBounds = new RegionBounds(this);
        int startx = originX + i;
        int starty = i1 + originY;
        int endx = i2 + originX;
        int endy = i3 + originY;
        int startcx = startx / 64;
        int startcy = starty / 64;
        int endcx = endx / 64;
        int endcy = endy / 64;
        regionBounds.width = endcx - startcx + 1;
        regionBounds.height = endcy - startcy + 1;
        regionBounds.x = startcx - mapData.getMinChunkX();
        regionBounds.y = startcy - mapData.getMinChunkY();
        if (regionBounds.x < 0) {
            regionBounds.width += regionBounds.x;
            regionBounds.x = 0;
        }

        // Trims the width so the last cell is the grid's last column.
        if (regionBounds.x > regions.length - regionBounds.width) {
            regionBounds.width = regions.length - regionBounds.x;
        }

        if (regionBounds.y < 0) {
            regionBounds.height += regionBounds.y;
            regionBounds.y = 0;
        }

        if (regionBounds.y > regions[0].length - regionBounds.height) {
            regionBounds.height = regions[0].length - regionBounds.y;
        }

        // Caps the size at the grid size when the viewport is wider than the map.
        regionBounds.width = Math.min(regionBounds.width, regions.length);
        regionBounds.height = Math.min(regionBounds.height, regions[0].length);
        return regionBounds;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public WorldMapRegion[][] getMapRegions() {
        return regions;
    }

    /**
     * Rebuilds on every call, whereas drawIcons builds only when the index is null.
     */
    public HashMap getIconIndex() {
        buildIconIndex();
        return iconIndex;
    }

    /**
     * Reuses the existing map, clears it, and adds each visible icon to the list for its sprite
     * id, in grid order.
     */
    void buildIconIndex() {
        if (iconIndex == null) {
            iconIndex = new HashMap();
        }

        iconIndex.clear();

        for (int region = 0; region < regions.length; ++region) {
            for (int x = 0; x < regions[region].length; ++x) {
                Iterator iterator = regions[region][x].getIcons().iterator();

                while (iterator.hasNext()) {
                    MapElementHitTest il = (MapElementHitTest) iterator.next();
                    if (il.isVisible()) {
                        int key = il.getSpriteId();
                        if (!iconIndex.containsKey(key)) {
                            LinkedList icons = new LinkedList();
                            icons.add(il);
                            iconIndex.put(key, icons);
                        } else {
                            ((List) iconIndex.get(key)).add(il);
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the ratio clamped to 1..8, snapping to the nearest whole number within 0.05: 2.96
     * gives 3.0, while 2.9 stays 2.9. A zero width with a positive zoom gives infinity, which
     * clamps to 8.
     */
    float zoomFactor(int zoom, int minimapZoom) {
        float zoomFactor = (float) zoom / minimapZoom;
        if (zoomFactor > 8.0F) {
            return 8.0F;
        } else if (zoomFactor < 1.0F) {
            return 1.0F;
        } else {
            // Snap to a whole factor when close enough
            int roundedZoom = Math.round(zoomFactor);
            return Math.abs(roundedZoom - zoomFactor) < 0.05F ? roundedZoom : zoomFactor;
        }
    }

    /**
     * mapData is null until load runs.
     */
    public int getMapPlane() {
        return mapData.getPlane();
    }

}
