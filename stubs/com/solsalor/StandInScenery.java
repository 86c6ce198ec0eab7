/*
 * Part of the stand-in for the game's server, which is not rebuilt (GameServerStandIn, StandInCache):
 * the scenery its cache holds, in the client's own formats. No art or data is copied from anywhere.
 * - one loc definition, BOX (config group 6, file = the loc id, as ObjectDefinition.getDefinition
 *   reads it): opcode 1 with its one model for two loc types, 10 (a game object) and 0 (a straight
 *   wall, which the minimap draws as a line: SceneRenderer.drawTileOverlay), as
 *   ObjectDefinition.readEntry reads them, a name (opcode 2), its first option "Open" (opcode 30,
 *   the options being opcodes 30 to 34), then 0;
 * - its model (the model archive the definition reads from, Client.getModelIndex; the client's data
 *   revision picks the legacy archive or the current one, so both hold it, group = the model id),
 *   in UnlitModel's format: a box a little smaller than a tile, standing on its base (up is negative y),
 *   its twelve faces one colour, flat shaded;
 * - the start tile's region loc file, in the layout MapRegion.rasterizeObjects places: the id delta
 *   (one byte under 128), then each placement's position delta + 1 (a smart: one byte under 128,
 *   else two + 32768; the position is plane << 12 | local x << 6 | local y, placements in its
 *   order), its type << 2 | rotation byte, a 0 ending the placements, and a 0 ending the file:
 *   BOX on a few tiles in front of the start tile (PLACES), then StandInDoor's door; the other
 *   regions' loc files stay empty. The loc definitions' group holds the door's after the box's.
 */
package com.solsalor;

final class StandInScenery {
    /** The stand-in's one loc and its model. */
    static final int BOX = 0;
    static final int BOX_MODEL = 0;
    /** The box's first option (opcode 30: option 1). */
    static final String OPTION = "Open";
    /** The box's colour, 16-bit HSL (hue 8, saturation 5, lightness 60): a brown, not the floor's grey. */
    static final int BOX_HSL = 8 << 10 | 5 << 7 | 60;
    /** Half the box's width and its height, in scene units (a tile is 128). */
    static final int HALF = 48;
    static final int HEIGHT = 128;
    /**
     * The placements: tile x, y from the start tile (north and east of it, in its region) and the
     * loc type: three game objects (10) and one straight wall (0, rotation 0: the west edge); in
     * the loc file's order (x, then y).
     */
    static final int[][] PLACES = {{1, 3, 10}, {2, 1, 0}, {3, 5, 10}, {5, 2, 10}};

    private StandInScenery() {
    }

    /** Puts the loc definition and its model into the cache. */
    static void add(StandInCache cache) {
        cache.put(cache.configArchive, 6, null, definition(), StandInDoor.definition());
        cache.put(CacheIndex.OSRS_MODELS.index, BOX_MODEL, null, boxModel());
        cache.put(CacheIndex.MODELS_602.index, BOX_MODEL, null, boxModel());
    }

    /** The loc definition: its one model as type 10 and as type 0, the name "Box", its first option. */
    static byte[] definition() {
        Buffer buffer = new Buffer(32);
        buffer.writeByte(1);
        buffer.writeByte(2);
        buffer.writeShortBE(BOX_MODEL);
        buffer.writeByte(10);
        buffer.writeShortBE(BOX_MODEL);
        buffer.writeByte(0);
        buffer.writeByte(2);
        buffer.writeString("Box");
        buffer.writeByte(30);
        buffer.writeString(OPTION);
        buffer.writeByte(0);
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** The loc file of region (x, y): the boxes in the start tile's region, else no loc. */
    static byte[] locs(int x, int y, int startX, int startY) {
        if (x != startX >> 6 || y != startY >> 6) {
            return new byte[StandInCache.LOC_SIZE];
        }
        Buffer buffer = new Buffer(3 + PLACES.length * 3 + StandInDoor.PLACE_SIZE);
        buffer.writeByte(BOX + 1);
        int last = 0;
        for (int[] place : PLACES) {
            int position = ((startX & 63) + place[0]) << 6 | (startY & 63) + place[1];
            int delta = position - last + 1;
            if (delta < 128) {
                buffer.writeByte(delta);
            } else {
                buffer.writeShortBE(delta + 32768);
            }
            buffer.writeByte(place[2] << 2);
            last = position;
        }
        buffer.writeByte(0);
        StandInDoor.place(buffer, startX, startY);
        buffer.writeByte(0);
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** The box (StandInKits.box, the kits' box model): 8 corners, 12 triangles, one colour, flat shaded. */
    static byte[] boxModel() {
        return StandInKits.box(new int[] {-HALF, HALF, 0, -HEIGHT, -HALF, HALF, BOX_HSL});
    }
}
