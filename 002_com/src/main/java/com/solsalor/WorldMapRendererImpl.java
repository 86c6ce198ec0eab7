/*
 * Loads a world map from an archive and draws it. load reads two layer files by name into a
 * MapIconSet, then fills a grid of RegionTile objects with one cell per 64-unit chunk between the
 * minimum and maximum chunk, and may decode a composite image used as a small overview. Each
 * drawing method turns a map-space rectangle into a clipped range of grid cells with computeRect
 * and a size in pixels per chunk with computeScale. It then asks each cell to draw its base image,
 * draw its icons and labels, or return its icons. The grid, origin and span fields are set only by
 * load, so the drawing methods depend on a finished load. groupedObjects is an index of visible
 * objects keyed by group key; it is built lazily and dropped by invalidateGroups.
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

public final class WorldMapRendererImpl implements WorldMapRenderer {
    static SharedState sharedState;
    /**
     * loaded becomes true only after the grid is complete; loading is set at the start of load and
     * nothing here clears it, so later load calls on the same instance do nothing.
     */
    boolean loaded = false;
    boolean loading = false;
    /**
     * Keyed by the boxed integer zoom from drawIcon; each TileCacheEntry is created and
     * initialised the first time that zoom is drawn.
     */
    final HashMap tileCache;
    MapIconSet regionData;
    /**
     * Handed to every cell's drawTile call.
     */
    final ModelLoader[] textures;
    final Archive primaryLoader;
    final Archive secondaryLoader;
    /**
     * Passed into every RegionTile the grid creates.
     */
    final HashMap<RegionKey, MapIconSetHolder> regionIcons;
    AbstractSprite overlaySprite;
    /**
     * null means the index must be rebuilt before use; drawOverlay rebuilds it on demand.
     */
    HashMap groupedObjects;
    /**
     * Indexed as [chunkX - minChunkX][chunkY - minChunkY].
     */
    RegionTile[][] regions;
    /**
     * Map-space corner of the lowest chunk (minChunk * 64); the x1/y1/x2/y2 arguments of the
     * drawing methods are offsets from here.
     */
    int originX;
    int originY;
    /**
     * Map-space span of the whole grid, used to scale object positions onto the overview image.
     */
    int pixelWidth;
    int pixelHeight;
    /**
     * Holds the ceiling of the last scale drawIcon used.
     */
    public int zoom;

    public WorldMapRendererImpl(ModelLoader[] models, HashMap hashMap, Archive arraykernel, Archive arraykernel2)
    {
        this.tileCache = new HashMap();
        this.zoom = 0;
        this.textures = models;
        // In GPU mode every non-null loader is cast to GpuScene and uploaded, so each one must be
        // a GpuScene or the cast throws.
        if (Client.isGpuMode)
        {
            for (ModelLoader model : this.textures) {
                if (model != null) {
                    ((GpuScene)model).uploadToGpu();
                }
            }
        }
        this.regionIcons = hashMap;
        this.primaryLoader = arraykernel;
        this.secondaryLoader = arraykernel2;
    }

    static SharedState getSharedState() {
        return sharedState;
    }

    /**
     * Pixels are grabbed row by row with a scan width equal to the image width. An IOException or
     * an interrupt gives a 0x0 sprite of the same kind instead of an exception.
     */
    public static AbstractSprite decodeSprite(byte[] imageData, boolean forceSoftware)
    {
        try
        {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(imageData));
            int width = img.getWidth();
            int height = img.getHeight();
            int[] pixels = new int[width * height];
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
            grabber.grabPixels();
            return RenderSettings.accelerated && !forceSoftware ? new AlphaPixelSprite(pixels, width, height) : new PixelSprite(pixels, width, height);
        }
        catch (IOException e)
        {
        } catch (InterruptedException ignored) { }
        return RenderSettings.accelerated && !forceSoftware ? new AlphaPixelSprite(0, 0) : new PixelSprite(0, 0);
    }

    public static AbstractSprite readSprite(byte[] imageData)
    {
        return decodeSprite(imageData, false);
    }

    /**
     * A new SpriteDef is returned for an id that is out of range or not yet cached; this method
     * does not store it in the cache.
     */
    public static SpriteDef getPlane(int id)
    {
        if (id < 0 || id >= SpriteDef.cache.length || SpriteDef.cache[id] == null) {
            return new SpriteDef(id);
        }
        return SpriteDef.cache[id];
    }

    public void load(Archive archive, String name, boolean useFillUnderlay)
    {
        if (!this.loading)
        {
            this.loaded = false;
            this.loading = true;

            // Both layer files and the background texture id come from the archive under the same
            // name.
            int backgroundTextureId = archive.getFileId(archive.getGroupId(LayerType.DETAILS.name), name);
            LayerSet layerSet1 = new LayerSet(archive.getFile(name, LayerType.DETAILS.name));
            LayerSet layerSet2 = new LayerSet(archive.getFile(name, LayerType.COMPOSITE_MAP.name));

            this.regionData = new MapIconSet();
            try
            {
                this.regionData.loadData(layerSet1, layerSet2, backgroundTextureId, useFillUnderlay);
            }
            catch (IllegalStateException s) {
                 // A failed parse leaves loaded false and loading true, so nothing is drawn and
                 // this instance will not retry.
                 return;
            }
            this.regionData.getOriginX();
            this.regionData.getOriginPlane();
            this.regionData.getOriginY();
            // For example, chunks 20 to 22 give originX 1280, pixelWidth 192 and a grid width of
            // 3.
            this.originX = this.regionData.getMinChunkX() * 64;
            this.originY = this.regionData.getMinChunkY() * 64;
            this.pixelWidth = (this.regionData.getMaxChunkX() - this.regionData.getMinChunkX() + 1) * 64;
            this.pixelHeight = (this.regionData.getMaxChunkY() - this.regionData.getMinChunkY() + 1) * 64;
            int bitmapWidth = this.regionData.getMaxChunkX() - this.regionData.getMinChunkX() + 1;
            int bitmapHeight = this.regionData.getMaxChunkY() - this.regionData.getMinChunkY() + 1;
            RegionTile.cache.clearAll();
            this.regions = new RegionTile[bitmapWidth][bitmapHeight];

            // Each detail coordinate gets a cell with its own icons; it must lie between the min
            // and max chunk or the grid index goes out of bounds.
            for (RegionCoord coord : (HashSet<RegionCoord>) this.regionData.detailSet)
            {
                int absRegionX = coord.regionX;
                int absRegionY = coord.regionY;
                int arrX = absRegionX - this.regionData.getMinChunkX();
                int arrY = absRegionY - this.regionData.getMinChunkY();
                this.regions[arrX][arrY] = new RegionTile(absRegionX, absRegionY, this.regionData.getTextureId(), this.regionIcons);
                this.regions[arrX][arrY].addIcons(coord, this.regionData.iconList);
            }

            // Every cell the detail set left empty is filled from labelSet, so no cell is null
            // afterwards; the drawing loops use cells without null checks.
            for (int regionX = 0; regionX < bitmapWidth; regionX++)
            {
                for (int regionY = 0; regionY < bitmapHeight; regionY++)
                {
                    if (this.regions[regionX][regionY] == null)
                    {
                        this.regions[regionX][regionY] = new RegionTile(this.regionData.getMinChunkX() + regionX, this.regionData.getMinChunkY() + regionY, this.regionData.getTextureId(), this.regionIcons);
                        this.regions[regionX][regionY].addIcons(this.regionData.labelSet, this.regionData.iconList);
                    }
                }
            }
            // Without the composite texture file overlaySprite is left as it was (null on a first
            // load), and drawOverlay then draws nothing.
            if (archive.hasFile(LayerType.COMPOSITE_TEXTURE.name, name))
            {
                byte[] spriteData = archive.getFile(name, LayerType.COMPOSITE_TEXTURE.name);
                this.overlaySprite = readSprite(spriteData);
            }

            this.loaded = true;
        }
    }

    public void invalidateGroups() {
        this.groupedObjects = null;
    }

    /**
     * Draws the base image of each visible cell through the per-zoom cache, then draws every cell
     * at its screen position. The raster target and clip are saved first so they can be put back
     * once the tiles are done.
     */
    public void drawIcon(int x1, int y1, int x2, int y2, int viewportLeft, int viewportTop, int viewportRight, int viewportBottom)
    {
        int[] prevPixels = ClipDrawing.pixels;
        int prevWidth = ClipDrawing.width;
        int prevHeight = ClipDrawing.height;

        // Save the current clip so it can be restored after the tiles are drawn
        int[] light = new int[4];
        if (RenderSettings.accelerated)
        {
            ClipDrawing.saveClip(light);
            SoftwareRaster.setClip(light);
        }
        else
        {
            SoftwareRaster.getClip(light);
        }

        TileRect rect = computeRect(x1, y1, x2, y2);
        // Scale is viewport width over map width, e.g. 512 px over 128 units gives 4.0; the zoom
        // key is its ceiling.
        float scale = computeScale(viewportRight - viewportLeft, x2 - x1);
        int zoom = (int) Math.ceil(scale);
        this.zoom = zoom;
        if (!this.tileCache.containsKey(zoom))
        {
            TileCacheEntry entry = new TileCacheEntry(zoom);
            entry.init();
            this.tileCache.put(zoom, entry);
        }

        // The end indices are inclusive, so this covers the same cells as the placement loop
        // below.
        int regionEndX = rect.width + rect.x - 1;
        int regionEndY = rect.height + rect.y - 1;
        for (int tileX = rect.x; tileX <= regionEndX; tileX++) {
            for (int tileY = rect.y; tileY <= regionEndY; tileY++) {
                this.regions[tileX][tileY].drawTile(zoom, (TileCacheEntry) this.tileCache.get(zoom), this.textures, this.primaryLoader, this.secondaryLoader);
            }
        }
        // The accelerated path clears the render target, restores the GPU clip and zeroes the
        // software clip; the software path restores the saved clip.
        if (RenderSettings.accelerated)
        {
            GpuRaster.setRenderTarget(null, 0, 0);
            GpuRaster.restoreClip(light);
            ClipDrawing.setTarget(prevPixels, prevWidth, prevHeight);
            SoftwareRaster.setClip(new int[] { 0, 0, 0, 0 });
        }
        else
        {
            ClipDrawing.setTarget(prevPixels, prevWidth, prevHeight);
            SoftwareRaster.setClip(light);
        }
        // Map y grows upward and screen y downward, hence the subtraction from viewportBottom; the
        // +64 selects the cell's upper edge. For example, regionY*64 = 1344, absoluteY1 = 1300 and
        // pixelsPerTile = 256 give (1344 - 1300 + 64) * 256 / 64 = 432, so the cell's top is 432
        // px above viewportBottom.
        int pixelsPerTile = (int) (64.0F * scale);
        int absoluteX1 = this.originX + x1;
        int absoluteY1 = this.originY + y1;

        for (int tileX = rect.x; tileX < rect.width + rect.x; tileX++) {
            for (int tileY = rect.y; tileY < rect.height + rect.y; tileY++) {
                this.regions[tileX][tileY].drawRegion(viewportLeft + (this.regions[tileX][tileY].regionX * 64 - absoluteX1) * pixelsPerTile / 64, viewportBottom - (this.regions[tileX][tileY].regionY * 64 - absoluteY1 + 64) * pixelsPerTile / 64, pixelsPerTile);
            }
        }
    }

    /**
     * Uses the same cell placement as drawIcon. Labels are drawn in a second pass after every
     * cell's icons, and only when labels is non-null and ticksVisible is positive.
     */
    public void drawRegions(int x1, int y1, int x2, int y2, int viewportLeft, int viewportTop, int viewportRight, int viewportBottom, HashSet objectKeys, HashSet labels, int ticksVisible, int currentTicks, boolean clear)
    {
        TileRect rect = computeRect(x1, y1, x2, y2);
        float scale = computeScale(viewportRight - viewportLeft, x2 - x1);
        int pixelsPerTile = (int) (64.0F * scale);
        int absoluteX1 = this.originX + x1;
        int absoluteY1 = this.originY + y1;

        for (int tileX = rect.x; tileX < rect.x + rect.width; tileX++) {
            for (int tileY = rect.y; tileY < rect.height + rect.y; tileY++) {
                if (clear) {
                    this.regions[tileX][tileY].clearIcons();
                }
                this.regions[tileX][tileY].drawTileIcons(viewportLeft + (this.regions[tileX][tileY].regionX * 64 - absoluteX1) * pixelsPerTile / 64, viewportBottom - (this.regions[tileX][tileY].regionY * 64 - absoluteY1 + 64) * pixelsPerTile / 64, pixelsPerTile, objectKeys);
            }
        }
        if ((labels != null) && (ticksVisible > 0))
        {
            for (int tileX = rect.x; tileX < rect.width + rect.x; tileX++) {
                for (int tileY = rect.y; tileY < rect.height + rect.y; tileY++) {
                    this.regions[tileX][tileY].drawLabels(labels, ticksVisible, currentTicks);
                }
            }
        }
    }

    /**
     * Draws the overview image into the given rectangle, then flashes markers for objects whose
     * group key is in hiddenObjectKeys. The keys must be Integers, and maxTicks must be nonzero
     * once ticksVisible is positive.
     */
    public void drawOverlay(int x, int y, int width, int height, HashSet hiddenObjectKeys, int ticksVisible, int maxTicks)
    {
        if (this.overlaySprite != null)
        {
            this.overlaySprite.draw(x, y, width, height);
            // With maxTicks 40 the markers show for ticks 1 to 19, 40 to 59 and so on.
            if ((ticksVisible > 0) && (ticksVisible % maxTicks < maxTicks / 2))
            {
                if (this.groupedObjects == null) {
                    buildGroups();
                }
                for (Iterator iterator = hiddenObjectKeys.iterator(); iterator.hasNext(); )
                {
                    int key = (Integer) iterator.next();
                    List objects = (List) this.groupedObjects.get(key);
                    if (objects != null)
                    {
                        for (GroupedObject object : (List<GroupedObject>) objects)
                        {
                            // Scales map space onto the image and flips y; width 200, pixelWidth
                            // 192 and an offset of 96 give xPos 100.
                            int xPos = width * (object.position.x - this.originX) / this.pixelWidth;
                            int yPos = height - (object.position.y - this.originY) * height / this.pixelHeight;

                            // Markers are drawn only by the software raster.
                            if (!RenderSettings.accelerated) {
                                SoftwareRaster.drawLine(xPos + x, yPos + y, 2, 0xFFFF00, 256);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the icons that cells report at their screen positions, collected in grid order;
     * before load completes the list is empty.
     */
    public List collectIcons(int x1, int y1, int x2, int y2, int viewportLeft, int viewportTop, int viewportRight, int viewportBottom, int ticksVisible, int timer)
    {
        List lastClicked = new LinkedList();
        if (!this.loaded) {
            return lastClicked;
        }
        TileRect rect = computeRect(x1, y1, x2, y2);
        int pixelsPerTile = (int) (64.0F * computeScale(viewportRight, x2 - x1));
        int absoluteX1 = this.originX + x1;
        int absoluteY1 = this.originY + y1;
        for (int tileX = rect.x; tileX < rect.x + rect.width; tileX++) {
            for (int tileY = rect.y; tileY < rect.y + rect.height; tileY++) {
                List icons = this.regions[tileX][tileY].collectTileIcons(viewportLeft + (this.regions[tileX][tileY].regionX * 64 - absoluteX1) * pixelsPerTile / 64, viewportBottom + viewportTop - (this.regions[tileX][tileY].regionY * 64 - absoluteY1 + 64) * pixelsPerTile / 64, pixelsPerTile, ticksVisible, timer);
                if (!icons.isEmpty()) {
                    lastClicked.addAll(icons);
                }
            }
        }
        return lastClicked;
    }

    /**
     * Converts the map-space corners to absolute chunks, then to grid indices, and clips them to
     * the grid. For example, originX 1280, minChunkX 20, x1 -100 and x2 300 give chunks 18 to 24,
     * so x = -2 and width = 7. Clipping then gives x 0 and width 5, and a grid 3 wide cuts the
     * width to 3.
     */
    TileRect computeRect(int x1, int y1, int x2, int y2)
    {
        TileRect rect = new TileRect(this);
        int absoluteX1 = this.originX + x1;
        int absoluteY1 = this.originY + y1;
        int absoluteX2 = this.originX + x2;
        int absoluteY2 = this.originY + y2;
        int chunkX1 = absoluteX1 / 64;
        int chunkY1 = absoluteY1 / 64;
        int chunkX2 = absoluteX2 / 64;
        int chunkY2 = absoluteY2 / 64;
        rect.width = (chunkX2 - chunkX1 + 1);
        rect.height = (chunkY2 - chunkY1 + 1);
        rect.x = (chunkX1 - this.regionData.getMinChunkX());
        rect.y = (chunkY1 - this.regionData.getMinChunkY());
        if (rect.x < 0)
        {
            rect.width += rect.x;
            rect.x = 0;
        }
        if (rect.x > this.regions.length - rect.width) {
            rect.width = (this.regions.length - rect.x);
        }
        if (rect.y < 0)
        {
            rect.height += rect.y;
            rect.y = 0;
        }
        if (rect.y > this.regions[0].length - rect.height) {
            rect.height = (this.regions[0].length - rect.y);
        }
        rect.width = Math.min(rect.width, this.regions.length);
        rect.height = Math.min(rect.height, this.regions[0].length);
        return rect;
    }

    @Override
    public boolean isLoaded()
    {
        return this.loaded;
    }

    @Override
    public WorldMapRegion[][] getMapRegions()
    {
        return this.regions;
    }

    /**
     * Rebuilds the index on every call rather than only when it is missing.
     */
    public HashMap getGroupedObjects() {
        buildGroups();
        return this.groupedObjects;
    }

    /**
     * Reuses the existing map and empties it, then groups visible objects by key. Each list
     * follows grid order, column by column.
     */
    void buildGroups()
    {
        if (this.groupedObjects == null) {
            this.groupedObjects = new HashMap();
        }
        this.groupedObjects.clear();
        for (int x = 0; x < this.regions.length; x++) {
            for (int y = 0; y < this.regions[x].length; y++) {
                for (GroupedObject object : (List<GroupedObject>) this.regions[x][y].getObjects())
                {
                    if (object.isVisible())
                    {
                        int objectKey = object.getGroupKey();
                        if (!this.groupedObjects.containsKey(objectKey))
                        {
                            List itemList = new LinkedList();
                            itemList.add(object);
                            this.groupedObjects.put(objectKey, itemList);
                        }
                        else
                        {
                            ((List) this.groupedObjects.get(objectKey)).add(object);
                        }
                    }
                }
            }
        }
    }

    // Clamps the ratio to [1, 8] and snaps it to the nearest whole number when within 0.05
    float computeScale(int x, int y)
    {
        // For example, 310/100 gives 3.1 and stays unrounded, while 301/100 snaps to 3. A zero y
        // with a positive x gives infinity, which is capped at 8.
        float approximateZoom = (float) x / y;
        if (approximateZoom > 8.0F) {
            return 8.0F;
        }
        if (approximateZoom < 1.0F) {
            return 1.0F;
        }
        int roundZoom = Math.round(approximateZoom);
        return Math.abs(roundZoom - approximateZoom) < 0.05F ? roundZoom : approximateZoom;
    }

    /**
     * Returns the background colour from regionData, so load must have reached the point where
     * regionData is assigned.
     */
    public int getPlaneIndex()
    {
        return this.regionData.getBackgroundColor();
    }
}
