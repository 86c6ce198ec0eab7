/*
 * Part of the stand-in for the game's server, which is not rebuilt (GameServerStandIn, StandInCache):
 * the identity kits its cache holds and its players wear, in the client's own formats. No art or data
 * is copied from anywhere.
 * - seven kit definitions, one per body part of a male look (LocDefinition, the client's kit
 *   definition: config group 3, file = the kit id, read by its decodeRecordLegacy, as the client
 *   reads them at its own data revision): opcode 1 the body part (0 hair, 1 jaw, 2 torso, 3 arms,
 *   4 hands, 5 legs, 6 feet: the male parts a new look takes its kits by, RecordNode.indices),
 *   opcode 2 one body model, then 0; a kit's id is its body part;
 * - their body models (the model archive a kit reads them from, Client.getModelArchive, group = the
 *   model id), in UnlitModel's format: one box each, stacked to a standing figure a tile and a half high
 *   (up is negative y), flat shaded, a colour a part, each vertex labelled with its part
 *   (StandInDoor.labelled: the labels the kick's frame moves);
 * - the equipment a player's appearance block names (Player.decodeAppearance: 256 + the kit id in
 *   the slot its part is worn in, KitType's slots, as VarbitManager.offsets places a new look's
 *   kits), every other slot empty (0).
 */
package com.solsalor;

import net.runelite.api.kit.KitType;

final class StandInKits {
    /** The config group of the kit definitions (LocDefinition.lookup, count). */
    static final int KIT_GROUP = 3;
    /** The body models' ids: FIRST_MODEL + the body part. */
    static final int FIRST_MODEL = 100;
    /** By body part (= kit id): the equipment slot it is worn in. */
    static final KitType[] SLOTS = {KitType.HAIR, KitType.JAW, KitType.TORSO, KitType.ARMS, KitType.HANDS,
            KitType.LEGS, KitType.BOOTS};
    /**
     * By body part: its box, x from and to, y of its bottom and its top, z from and to (scene units,
     * a tile is 128), and its colour, 16-bit HSL (hue 6 bits, saturation 3, lightness 7).
     */
    static final int[][] BOXES = {
            {-18, 18, -172, -210, -18, 18, 8 << 10 | 4 << 7 | 25},
            {-10, 10, -160, -172, -10, 10, 8 << 10 | 3 << 7 | 75},
            {-26, 26, -96, -160, -14, 14, 43 << 10 | 5 << 7 | 50},
            {-38, 38, -100, -156, -9, 9, 43 << 10 | 5 << 7 | 40},
            {-40, 40, -86, -100, -8, 8, 8 << 10 | 3 << 7 | 75},
            {-20, 20, -12, -96, -10, 10, 40 << 10 | 2 << 7 | 30},
            {-22, 22, 0, -12, -8, 16, 0 << 10 | 0 << 7 | 15}};
    /** A box's twelve faces (two a side), three corners each; corner bit 0 picks x, bit 1 z, bit 2 the top. */
    private static final int[] FACES = {0, 1, 3, 0, 3, 2, 4, 6, 7, 4, 7, 5, 0, 4, 5, 0, 5, 1, 2, 3, 7, 2, 7, 6,
            0, 2, 6, 0, 6, 4, 1, 5, 7, 1, 7, 3};

    private StandInKits() {
    }

    /** Puts the kit definitions and their body models into the cache. */
    static void add(StandInCache cache) {
        byte[][] kits = new byte[BOXES.length][];
        for (int part = 0; part < BOXES.length; part++) {
            int model = FIRST_MODEL + part;
            kits[part] = new byte[] {1, (byte) part, 2, 1, (byte) (model >> 8), (byte) model, 0};
            cache.put(CacheIndex.MODELS_602.index, model, null, StandInDoor.labelled(box(BOXES[part]), part));
        }
        cache.put(cache.configArchive, KIT_GROUP, null, kits);
    }

    /** The twelve equipment slots of the appearance block: 256 + the kit id where a part is worn, else 0. */
    static int[] equipment() {
        int[] equipment = new int[12];
        for (int part = 0; part < SLOTS.length; part++) {
            equipment[SLOTS[part].getIndex()] = 256 + part;
        }
        return equipment;
    }

    /** A box model: 8 corners as signed smart deltas, the 12 faces, their colour, all flat shaded. */
    static byte[] box(int[] box) {
        Buffer buffer = new Buffer(6 + 8 * 6 + 12 * 9);
        buffer.writeShortBE(8);
        buffer.writeShortBE(FACES.length / 3);
        buffer.writeByte(UnlitModel.FLAG_RENDER_TYPES);
        buffer.writeByte(0);
        int[] last = new int[3];
        for (int corner = 0; corner < 8; corner++) {
            int[] at = {box[corner & 1], box[2 + (corner >> 2 & 1)], box[4 + (corner >> 1 & 1)]};
            for (int axis = 0; axis < 3; axis++) {
                int delta = at[axis] - last[axis];
                last[axis] = at[axis];
                if (delta >= -64 && delta < 64) {
                    buffer.writeByte(delta + 64);
                } else {
                    buffer.writeShortBE(delta + 49152);
                }
            }
        }
        for (int index : FACES) {
            buffer.writeShortBE(index);
        }
        for (int face = 0; face < FACES.length / 3; face++) {
            buffer.writeShortBE(box[6]);
        }
        for (int face = 0; face < FACES.length / 3; face++) {
            buffer.writeByte(1);
        }
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }
}
