/*
 * Part of the stand-in for the game's server, which is not rebuilt (GameServerStandIn, StandInCache):
 * the world map its cache holds, in the formats the client's own readers read. No art or data is
 * copied from anywhere.
 * - the world map interface MAP (1337, the interface whose opening centres the map on the player:
 *   InterfaceManager.openInterface), in Widget2's plain form: a top container (0), hidden empty
 *   containers, and the map view (VIEW, 7: ComponentID.WORLD_MAP_MAPVIEW), a container of content
 *   type WidgetRenderer.WORLD_MAP, the whole interface's size, which the interface draw fills with
 *   the map (WorldMapView.render) and whose drags move it (WorldMapView.dragTo);
 * - the map data archive (WORLD_MAP_ARCHIVE_18), its files named as the map's readers look them up:
 *   the "details" group's file "main", the one section (WorldMapSection.load: name "main", no
 *   description, its position the middle of the start tile's region, icon colour -1, black
 *   background, members (the map's default section), text colour 0 (the zoom level: 8 pixels a
 *   tile), one area (WorldMapArea.read: plane 0, 1 plane, the start tile's region drawn at the same
 *   map region)); the "compositemap" group's file "main" (MapData: one whole region, the start
 *   tile's (MapRegion3.read: kind 0, plane 0, 1 plane, the region as base and as map region, its
 *   data in group 0, file 0), no single chunk, no element); and the group "main" with the file
 *   "labels" the map's load waits for (NameResolver; no file reads it, so it is empty);
 * - the map regions archive (WORLD_MAP_ARCHIVE_19), group 0 file 0: the start region
 *   (MapRegion3.decode: 0, the region x and y, then per tile, x outer, y inner, the attribute byte
 *   and its fields, MapRegionBase.decodeTile): every tile overlay 0, the stand-in's one floor
 *   (stored + 1, simple form 1), the tiles of StandInScenery's boxes in the full form (4: one level
 *   of locs) with their loc, type and rotation; the map draws the floor in its colour and the wall
 *   as a line (WorldMapRegionImpl.drawTile, drawWalls); a game object shows only through a map scene sprite,
 *   which the box has not;
 * - the underlay colour archive (WORLD_MAP_ARCHIVE_20), group 0: the region's underlay colours, a
 *   64 x 64 PNG image (CachedMapRenderer.decodeImage, TileChunk), all the floor's colour.
 */
package com.solsalor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

final class StandInWorldMap {
    static final int MAP = 1337;
    static final int VIEW = net.runelite.api.widgets.ComponentID.WORLD_MAP_MAPVIEW & 0xffff;
    static final String SECTION = "main";

    private StandInWorldMap() {
    }

    /** Puts the world map interface and the map of the start tile's region into the cache. */
    static void add(StandInCache cache, int startX, int startY) {
        cache.put(cache.interfaceArchive, MAP, null, mapInterface());
        int data = CacheIndex.WORLD_MAP_ARCHIVE_18.index;
        cache.put(data, 0, LayerType.DETAILS.name, section(startX, startY));
        cache.nameFiles(data, 0, SECTION);
        cache.put(data, 1, LayerType.COMPOSITE_MAP.name, composite(startX >> 6, startY >> 6));
        cache.nameFiles(data, 1, SECTION);
        cache.put(data, 2, SECTION, new byte[0]);
        cache.nameFiles(data, 2, LayerType.LABELS.name);
        cache.put(CacheIndex.WORLD_MAP_ARCHIVE_19.index, 0, null, region(startX, startY));
        cache.put(CacheIndex.WORLD_MAP_ARCHIVE_20.index, 0, null, underlays());
    }

    /** The interface: a top container, hidden empty containers 1..6, the map view (7). */
    static byte[][] mapInterface() {
        byte[][] files = new byte[VIEW + 1][];
        files[0] = StandInCache.widget(0, -1, 0, 0, 512, 334, null);
        for (int child = 1; child < VIEW; child++) {
            files[child] = StandInCache.widget(60, 0, 0, 0, 0, 0, null);
        }
        files[VIEW] = StandInCache.widget(0, 0, 0, 0, 512, 334, null);
        files[VIEW][1] = (byte) (WidgetRenderer.WORLD_MAP >> 8);
        files[VIEW][2] = (byte) WidgetRenderer.WORLD_MAP;
        return files;
    }

    /** The one section, over the start tile's region. */
    static byte[] section(int startX, int startY) {
        Buffer buffer = new Buffer(64);
        buffer.writeString(SECTION);
        buffer.writeString("");
        buffer.writeInt(new TileCoord(0, (startX & ~63) + 32, (startY & ~63) + 32).pack());
        buffer.writeInt(-1);
        buffer.writeInt(0xff000000);
        buffer.writeByte(0);
        buffer.writeByte(1);
        buffer.writeByte(0);
        buffer.writeByte(1);
        buffer.writeByte(0);
        buffer.writeByte(0);
        buffer.writeByte(1);
        int chunkX = startX >> 6;
        int chunkY = startY >> 6;
        for (int value : new int[] {chunkX, chunkY, chunkX, chunkY, chunkX, chunkY, chunkX, chunkY}) {
            buffer.writeInt(value);
        }
        return Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** The composite file: the one whole region, no chunk, no element. */
    static byte[] composite(int regionX, int regionY) {
        Buffer buffer = new Buffer(32);
        buffer.writeShortBE(1);
        buffer.writeByte(0);
        buffer.writeByte(0);
        buffer.writeByte(1);
        for (int value : new int[] {regionX, regionY, regionX, regionY, 0, 0}) {
            buffer.writeShortBE(value);
        }
        buffer.writeShortBE(0);
        buffer.writeShortBE(0);
        return Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** The start region's map tiles: the floor everywhere, the boxes on their tiles. */
    static byte[] region(int startX, int startY) {
        Buffer buffer = new Buffer(3 + StandInCache.TILES * 6);
        buffer.writeByte(0);
        buffer.writeByte(startX >> 6);
        buffer.writeByte(startY >> 6);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                int[] place = null;
                for (int[] candidate : StandInScenery.PLACES) {
                    if ((startX & 63) + candidate[0] == x && (startY & 63) + candidate[1] == y) {
                        place = candidate;
                    }
                }
                buffer.writeByte(place == null ? 1 : 4);
                buffer.writeShortBE(1);
                if (place != null) {
                    buffer.writeByte(1);
                    buffer.writeShortBE(StandInScenery.BOX);
                    buffer.writeByte(place[2] << 2);
                }
            }
        }
        return Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** The region's underlay colours: a 64 x 64 PNG, every pixel the floor's colour. */
    static byte[] underlays() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, StandInCache.FLOOR_RGB);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
