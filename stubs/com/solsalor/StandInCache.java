/*
 * Stand-in for the game's server, which is not rebuilt: the archives GameServerStandIn serves to the
 * client's cache download (CacheDownloader). No art or data is copied from anywhere. Every archive id
 * 0..254 has an index in the client's own layout (ByteSlice's: protocol 6, names stored), empty
 * unless the stand-in holds a blank placeholder for it (archive ids as CacheIndex numbers them):
 * - the sprite archive (SPRITES): groups 0..4095, each one blank sprite (1 x 1, transparent) in the
 *   layout TileCache.decodeSprites reads, but for the client's three fonts (a font is a sprite group:
 *   the small, regular and bold fonts, 494, 495 and 496), whose glyphs StandInFonts rasterizes at
 *   start from a JDK font; any other font id reads as a blank font;
 * - the map archive (MAPS): the nine regions around the start tile, "m<x>_<y>" (terrain, the format
 *   TileDecoder's comment gives: every tile of plane 0 the stand-in's one floor, overlay 0 (mask 2,
 *   id + 1, shape 0, rotation 0), the tiles of planes 1-3 a blank record, its 0 mask byte; all flat
 *   at height 0, no underlay or settings, and no trailer) and "l<x>_<y>" (locs: the start tile's
 *   region StandInScenery's boxes, the others no object, the ending 0 id delta), x and y the
 *   region (tile / 64); the client finds them by name;
 * - the config archive (CONFIG): groups 0..127 with no files, so that a definition type's file
 *   count (Archive.getFileCount(group)) is 0 and each definition reads as missing; but for the floor
 *   overlays (FloorDefinition.CONFIG_GROUP) holding the stand-in's one floor, id 0, a plain grey
 *   (FloorDefinition's record: opcode 1 rgb, 0 end), which the minimap paints the tiles with, the
 *   loc definitions (group 6) holding StandInScenery's box (its model in the model archives), and
 *   the kit definitions (group 3) holding StandInKits' body parts (their models in the model archive),
 *   and the npc definitions (group 9) holding StandInNpcs' one npc (its model in the model archives);
 *   StandInDoor adds its door to the locs (group 6, the start region's loc file) and its kick to the
 *   sequences (group 13; the frame and frame base in the frame archives, OSRS_SKINS and OSRS_SKELETONS);
 * - the interface archive (INTERFACES): groups 0..1599 with no files, so that the start-up sizes the
 *   widget groups over every interface id the client opens (InterfaceState.setup) and each one
 *   loads as an interface with no widgets (GameCanvas.loadInterface), but for two the stand-in
 *   sends after a login (GameServerStandIn), in Widget2's plain form (Widget2.readWidgetDefault):
 *   the game frame GAME_FRAME (548, the root interface; its components where ComponentID names
 *   them: the viewport 17, the minimap draw area 169, the side tab LOGOUT_TAB 36, the chat area 73
 *   the chat box opens in (CHATBOX_CONTAINER), the others hidden empty containers) and the logout tab LOGOUT (182, its button 6, ComponentID.LOGOUT_BUTTON, under
 *   its label, a text in the bold font); as the art is blank, each area is drawn as a grey outline (a
 *   rectangle widget) in place of its sprites;
 * - the texture archives: the client's own (SOLSALOR_TEXTURES) holds in file (0, 0) the HD textures'
 *   attribute table with no texture (TextureProviderImpl: an int count of 0), the texture list
 *   (OSRS_TEXTURES) one blank texture in group 0 (TextureManager: RasterTexture's animated format,
 *   colour 0, one frame, sprite 0 + 1665, no tint, still); the start-up makes the providers of both;
 * - the world map's interface and archives (WORLD_MAP_ARCHIVE_18 to 20): StandInWorldMap's, the
 *   map of the start tile's region, its files named (nameFiles) as the map's readers look them up;
 * Every group is a container stored uncompressed (u8 0, int length, data); a group of several files
 * carries the size table Archive unpacks (one chunk). The master index (archive 255, group 255)
 * holds the CRC-32 of every archive's index container.
 */
package com.solsalor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class StandInCache {
    static final int MASTER = 255;
    /** Archive ids 0..ARCHIVES-1 are listed in the master index. */
    static final int ARCHIVES = 255;
    static final int SPRITE_GROUPS = 4096;
    static final int CONFIG_GROUPS = 128;
    static final int INTERFACE_GROUPS = 1600;
    /** The fixed game frame (the root interface) and its parts, by ComponentID's numbers. */
    static final int GAME_FRAME = 548;
    static final int VIEWPORT = 17;
    static final int MINIMAP_DRAW_AREA = 169;
    /** The chat area, where the chat box opens (ComponentID.CHATBOX_CONTAINER). */
    static final int CHAT_AREA = 73;
    static final int LOGOUT_TAB = 36;
    static final int LOGOUT = 182;
    static final int LOGOUT_BUTTON = 6;
    static final int OUTLINE = 0x808080;
    /** The tiles of a region's plane (TileDecoder). */
    static final int TILES = 64 * 64;
    /** The plain colour of the stand-in's one floor. */
    static final int FLOOR_RGB = 0x505050;
    /** Bytes of an empty loc file: the ending 0 id delta (one byte; the second is not read). */
    static final int LOC_SIZE = 2;

    final int spriteArchive = CacheIndex.SPRITES.index;
    final int mapArchive = CacheIndex.MAPS.index;
    final int configArchive = CacheIndex.CONFIG.index;
    final int interfaceArchive = CacheIndex.INTERFACES.index;

    /** Per archive: group id to its name (null = unnamed) and files (file ids 0..n-1). */
    private final Map<Integer, TreeMap<Integer, Object[]>> content = new HashMap<>();
    /** The built containers: archive << 16 | group, the indexes under MASTER << 16 | archive. */
    private final Map<Integer, byte[]> built = new HashMap<>();
    /** Per archive << 16 | group: its files' names (the index's file name hashes; 0 for a group not named here). */
    private final Map<Integer, String[]> fileNames = new HashMap<>();

    StandInCache(int startX, int startY) {
        byte[] sprite = blankSprite();
        for (int group = 0; group < SPRITE_GROUPS; group++) {
            put(spriteArchive, group, null, sprite);
        }
        StandInFonts.add(this);
        for (int group = 0; group < CONFIG_GROUPS; group++) {
            put(configArchive, group, null);
        }
        put(configArchive, FloorDefinition.CONFIG_GROUP, null,
                new byte[] {1, (byte) (FLOOR_RGB >> 16), (byte) (FLOOR_RGB >> 8), (byte) FLOOR_RGB, 0});
        for (int group = 0; group < INTERFACE_GROUPS; group++) {
            put(interfaceArchive, group, null);
        }
        put(interfaceArchive, GAME_FRAME, null, gameFrame());
        put(interfaceArchive, LOGOUT, null, logoutTab());
        StandInScenery.add(this);
        StandInKits.add(this);
        StandInDoor.add(this);
        StandInNpcs.add(this);
        put(CacheIndex.SOLSALOR_TEXTURES.index, 0, null, new byte[4]);
        put(CacheIndex.OSRS_TEXTURES.index, 0, null, new byte[] {0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0});
        StandInWorldMap.add(this, startX, startY);
        int group = 0;
        for (int x = (startX >> 6) - 1; x <= (startX >> 6) + 1; x++) {
            for (int y = (startY >> 6) - 1; y <= (startY >> 6) + 1; y++) {
                put(mapArchive, group++, "m" + x + "_" + y, terrain());
                put(mapArchive, group++, "l" + x + "_" + y, StandInScenery.locs(x, y, startX, startY));
            }
        }
    }

    /** A region's terrain: plane 0 all overlay 0 (mask 2, id + 1 = 1, shape 0, rotation 0), planes 1-3 blank. */
    static byte[] terrain() {
        byte[] terrain = new byte[TILES * 5 + 3 * TILES];
        for (int tile = 0; tile < TILES; tile++) {
            terrain[tile * 5] = TileDecoder.OVERLAY;
            terrain[tile * 5 + 2] = 1;
        }
        return terrain;
    }

    /** Holds a group (its files numbered from 0); the indexes are built again when next asked. */
    synchronized void put(int archive, int group, String name, byte[]... files) {
        content.computeIfAbsent(archive, a -> new TreeMap<>()).put(group, new Object[] {name, files});
        built.clear();
    }

    /** Names the files of a group (file i the i-th name), as readers that look files up by name need. */
    synchronized void nameFiles(int archive, int group, String... names) {
        fileNames.put(archive << 16 | group, names);
        built.clear();
    }

    /**
     * The container answering a request of group in archive (MASTER, MASTER: the master index;
     * MASTER, n: archive n's index); a group the stand-in does not hold gets an empty container.
     */
    synchronized byte[] container(int archive, int group) {
        int key = archive << 16 | group;
        byte[] data = built.get(key);
        if (data == null) {
            if (archive == MASTER && group == MASTER) {
                Buffer crcs = new Buffer(ARCHIVES * 4);
                for (int id = 0; id < ARCHIVES; id++) {
                    byte[] index = container(MASTER, id);
                    crcs.writeInt(ByteUtil.checksum(index, index.length, false));
                }
                data = pack(crcs.data);
            } else if (archive == MASTER) {
                data = pack(index(group));
            } else {
                Object[] entry = content.getOrDefault(archive, new TreeMap<>()).get(group);
                data = pack(entry == null ? new byte[0] : join((byte[][]) entry[1]));
            }
            built.put(key, data);
        }
        return data;
    }

    /** The index of the archive in ByteSlice's layout, protocol 6, named. */
    private byte[] index(int archive) {
        TreeMap<Integer, Object[]> groups = content.getOrDefault(archive, new TreeMap<>());
        int files = 0;
        for (Object[] entry : groups.values()) {
            files += ((byte[][]) entry[1]).length;
        }
        Buffer buffer = new Buffer(8 + groups.size() * 16 + files * 6);
        buffer.writeByte(6);
        buffer.writeInt(0);
        buffer.writeByte(1);
        buffer.writeShortBE(groups.size());
        int last = 0;
        for (int group : groups.keySet()) {
            buffer.writeShortBE(group - last);
            last = group;
        }
        for (Object[] entry : groups.values()) {
            buffer.writeInt(entry[0] == null ? 0 : NameHasher.hash(((String) entry[0]).toLowerCase()));
        }
        List<Integer> ids = new ArrayList<>(groups.keySet());
        for (int group : ids) {
            byte[] packed = container(archive, group);
            buffer.writeInt(ByteUtil.checksum(packed, packed.length, false));
        }
        for (int group : ids) {
            buffer.writeInt(0);
        }
        for (Object[] entry : groups.values()) {
            buffer.writeShortBE(((byte[][]) entry[1]).length);
        }
        for (Object[] entry : groups.values()) {
            for (int file = 0; file < ((byte[][]) entry[1]).length; file++) {
                buffer.writeShortBE(file == 0 ? 0 : 1);
            }
        }
        for (int group : ids) {
            String[] names = fileNames.get(archive << 16 | group);
            for (int file = 0; file < ((byte[][]) groups.get(group)[1]).length; file++) {
                buffer.writeInt(names == null ? 0 : NameHasher.hash(names[file].toLowerCase()));
            }
        }
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }

    /**
     * A group's bytes: nothing for no file, its one file, or the files back to back, their sizes
     * and a chunk count of 1.
     */
    private static byte[] join(byte[][] files) {
        if (files.length <= 1) {
            return files.length == 0 ? new byte[0] : files[0];
        }
        int size = 1 + files.length * 4;
        for (byte[] file : files) {
            size += file.length;
        }
        Buffer buffer = new Buffer(size);
        for (byte[] file : files) {
            buffer.writeBytes(file);
        }
        int previous = 0;
        for (byte[] file : files) {
            buffer.writeInt(file.length - previous);
            previous = file.length;
        }
        buffer.writeByte(1);
        return buffer.data;
    }

    /**
     * The game frame, 765 x 503: a top container (0), the viewport (512 x 334), the minimap draw
     * area, the side tab the logout tab opens in and the chat area, each outlined by a rectangle
     * inside it (children 1..4); every other child is a hidden empty container.
     */
    static byte[][] gameFrame() {
        byte[][] files = new byte[MINIMAP_DRAW_AREA + 1][];
        int[][] areas = {{VIEWPORT, 4, 4, 512, 334}, {MINIMAP_DRAW_AREA, 550, 4, 210, 160},
                {LOGOUT_TAB, 553, 205, 190, 261}, {CHAT_AREA, 4, 342, 512, 157}};
        files[0] = widget(0, -1, 0, 0, 765, 503, null);
        for (int i = 0; i < areas.length; i++) {
            int[] area = areas[i];
            files[area[0]] = widget(0, 0, area[1], area[2], area[3], area[4], null);
            files[1 + i] = widget(3, area[0], 0, 0, area[3], area[4], null);
        }
        for (int child = 0; child < files.length; child++) {
            if (files[child] == null) {
                files[child] = widget(60, 0, 0, 0, 0, 0, null);
            }
        }
        return files;
    }

    /**
     * The logout tab, 190 x 261: a top container (0), hidden containers 1..4, the button's label (5,
     * its action in the bold font, centred on it) and its button (6).
     */
    static byte[][] logoutTab() {
        byte[][] files = new byte[LOGOUT_BUTTON + 1][];
        files[0] = widget(0, -1, 0, 0, 190, 261, null);
        for (int child = 1; child < LOGOUT_BUTTON - 1; child++) {
            files[child] = widget(60, 0, 0, 0, 0, 0, null);
        }
        files[LOGOUT_BUTTON - 1] = text(0, 23, 200, 144, 36, StandInFonts.BOLD, "Logout", 0xffffff, 1);
        files[LOGOUT_BUTTON] = widget(3, 0, 23, 200, 144, 36, "Logout");
        return files;
    }

    /**
     * A text (type 4) in Widget2's plain form: StandInCache.widget's common fields (of a container,
     * its scroll height dropped), then the font, the text, its colour, no hover colour, aligned
     * (alignX; 0 left, 1 centre) and centred in height, the font's line height, shadowed.
     */
    static byte[] text(int parent, int x, int y, int width, int height, int font, String text, int colour, int alignX) {
        byte[] head = widget(0, parent, x, y, width, height, null);
        Buffer buffer = new Buffer(head.length + 16 + text.length());
        buffer.writeBytes(java.util.Arrays.copyOf(head, head.length - 2));
        buffer.data[0] = 4;
        buffer.writeShortBE(font);
        buffer.writeString(text);
        buffer.writeInt24(colour);
        buffer.writeInt24(0);
        buffer.writeByte(alignX);
        buffer.writeByte(1);
        buffer.writeByte(0);
        buffer.writeByte(1);
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }

    /**
     * A widget in Widget2's plain form: type (+ 60 hidden), content type 0, parent child (0xFFFF
     * none), position, size (modes 0), the click mask (op 1 enabled, bit 1, for a widget with an
     * action: SceneUtil.addClientEvent sends its click), the action if any, then a container's scroll
     * height or a rectangle's outline colour (not filled, opaque).
     */
    static byte[] widget(int type, int parent, int x, int y, int width, int height, String action) {
        Buffer buffer = new Buffer(64);
        buffer.writeByte(type);
        buffer.writeShortBE(0);
        buffer.writeShortBE(parent & 0xffff);
        buffer.writeShortBE(x);
        buffer.writeShortBE(y);
        buffer.writeByte(0);
        buffer.writeByte(0);
        buffer.writeShortBE(width);
        buffer.writeShortBE(height);
        buffer.writeByte(0);
        buffer.writeByte(0);
        buffer.writeInt(action == null ? 0 : 2);
        buffer.writeByte(action == null ? 0 : 1);
        if (action != null) {
            buffer.writeString(action);
        }
        if (type == 3) {
            buffer.writeInt24(OUTLINE);
            buffer.writeInt24(0);
            buffer.writeByte(0);
            buffer.writeByte(0);
        } else {
            buffer.writeShortBE(0);
        }
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** An uncompressed container: compression 0, the length, the data. */
    static byte[] pack(byte[] data) {
        Buffer buffer = new Buffer(5 + data.length);
        buffer.writeByte(0);
        buffer.writeInt(data.length);
        buffer.writeBytes(data);
        return buffer.data;
    }

    /** One sprite, 1 x 1, its pixel palette entry 0 (transparent), no palette colours. */
    static byte[] blankSprite() {
        return spriteGroup(new int[0], 1, 1, new int[][] {{0, 0, 1, 1}}, new byte[][] {{0}});
    }

    /**
     * A sprite group in TileCache.decodeSprites' layout: per frame a flag byte 0 (rows in order, no
     * alpha) and its palette indices, the palette's colours (entry 0, transparent, not written), then
     * the frame size, the palette size - 1, the x offset, y offset, width and height tables (frames
     * hold {x offset, y offset, width, height}) and the frame count.
     */
    static byte[] spriteGroup(int[] colours, int width, int height, int[][] frames, byte[][] pixels) {
        int size = 7 + 3 * colours.length + 8 * frames.length;
        for (byte[] frame : pixels) {
            size += 1 + frame.length;
        }
        Buffer buffer = new Buffer(size);
        for (byte[] frame : pixels) {
            buffer.writeByte(0);
            buffer.writeBytes(frame);
        }
        for (int colour : colours) {
            buffer.writeInt24(colour);
        }
        buffer.writeShortBE(width);
        buffer.writeShortBE(height);
        buffer.writeByte(colours.length);
        for (int table = 0; table < 4; table++) {
            for (int[] frame : frames) {
                buffer.writeShortBE(frame[table]);
            }
        }
        buffer.writeShortBE(frames.length);
        return buffer.data;
    }

    /**
     * The answer as CacheDownloader reads it: archive, u16 group, then the container, in blocks of 512
     * bytes counted from the archive byte, every block after the first starting with 0xff.
     */
    static byte[] answer(int archive, int group, byte[] container) {
        int size = 3 + container.length;
        byte[] out = new byte[size + (size - 1) / 511];
        int pos = 0;
        out[pos++] = (byte) archive;
        out[pos++] = (byte) (group >> 8);
        out[pos++] = (byte) group;
        for (int i = 0, block = 3; i < container.length; i++, block++) {
            if (block == 512) {
                out[pos++] = (byte) 0xff;
                block = 1;
            }
            out[pos++] = container[i];
        }
        return java.util.Arrays.copyOf(out, pos);
    }
}
