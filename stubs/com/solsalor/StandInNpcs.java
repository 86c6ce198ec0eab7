/*
 * Stand-in (part of the game-server stand-in, GameServerStandIn, which is not rebuilt): the npcs it
 * serves, in the client's own formats. No art or data is copied from anywhere.
 * - one npc definition, NPC (config group 9, file = the npc id, as NpcDefinition.loadNpc reads it):
 *   opcode 1 its one model, 2 its name, 12 its size (one tile), 30 and 31 its first two options
 *   (Talk-to, Attack), 95 its combat level (u16), then 0;
 * - its model (the model archives, as the loc's: NpcDefinition.getModel reads Client.getModelIndex),
 *   in UnlitModel's format: a plain box a little smaller than a tile and about a player high
 *   (StandInKits.box), green, where the locs are brown;
 * - per session, two npcs of that definition a few tiles west of the start tile (PLACES): the first
 *   stands, the second walks STEPS tiles east and back again, a tile a tick. Each tick's NPC_UPDATE
 *   is read by the client's npc update (PacketReader): the known npcs (LocDefinition.decodeTypes:
 *   their count, 8 bits, then each a 0 bit, unchanged, or 1, kind 1 (2 bits: a walk), the direction
 *   (3 bits, AbstractActor.setMovement's codes) and no update block (0)), then the new npcs
 *   (LoginHelper.addNpcs: index 16 bits, dx and dy from the local player's tile 5 bits each, no
 *   update block (0), definition id 16 bits), ended by index 65535. The first tick of a session adds
 *   both (the local player stands on its start tile then, StandInPlayers.startX), the later ones walk
 *   the second;
 * - an option chosen on one of them (ActionExecutor.NPC_OP) is printed by StandInOps: "npc op 1 on 10".
 */
package com.solsalor;

final class StandInNpcs {
    /** The stand-in's one npc definition and its model. */
    static final int NPC = 0;
    static final int NPC_MODEL = 200;
    static final int CONFIG_GROUP = 9;
    /** The box's colour, 16-bit HSL (hue 21, saturation 5, lightness 50): a green. */
    static final int NPC_HSL = 21 << 10 | 5 << 7 | 50;
    /** Index, then tile x and y from the start tile, of the standing npc and of the walking one. */
    static final int[][] PLACES = {{10, -2, 2}, {11, -4, -2}};
    /** How many tiles the second npc walks east before it turns back. */
    static final int STEPS = 3;

    private int tick;
    /** The local player's start tile east of the start tile: the npcs' places are sent from it. */
    private final int playerX;

    StandInNpcs(int playerX) {
        this.playerX = playerX;
    }

    /** Puts the npc definition and its model into the cache. */
    static void add(StandInCache cache) {
        cache.put(cache.configArchive, CONFIG_GROUP, null, definition());
        byte[] model = StandInKits.box(new int[] {-40, 40, 0, -176, -40, 40, NPC_HSL});
        cache.put(CacheIndex.OSRS_MODELS.index, NPC_MODEL, null, model);
        cache.put(CacheIndex.MODELS_602.index, NPC_MODEL, null, model);
    }

    /** The npc definition: its model, name, size, two options and combat level (NpcDefinition.unlinkNode). */
    static byte[] definition() {
        Buffer buffer = new Buffer(64);
        buffer.writeByte(1);
        buffer.writeByte(1);
        buffer.writeShortBE(NPC_MODEL);
        buffer.writeByte(2);
        buffer.writeString("Villager");
        buffer.writeByte(12);
        buffer.writeByte(1);
        buffer.writeByte(30);
        buffer.writeString("Talk-to");
        buffer.writeByte(31);
        buffer.writeString("Attack");
        buffer.writeByte(95);
        buffer.writeShortBE(2);
        buffer.writeByte(0);
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** This tick's NPC_UPDATE: both npcs added on the first, the second's step on the later ones. */
    byte[] nextUpdate() {
        java.util.List<int[]> fields = new java.util.ArrayList<>();
        if (tick == 0) {
            fields.add(new int[] {0, 8});
            for (int[] place : PLACES) {
                fields.add(new int[] {place[0], 16});
                fields.add(new int[] {place[1] - playerX & 31, 5});
                fields.add(new int[] {place[2] & 31, 5});
                fields.add(new int[] {0, 1});
                fields.add(new int[] {NPC, 16});
            }
        } else {
            fields.add(new int[] {PLACES.length, 8});
            fields.add(new int[] {0, 1});
            fields.add(new int[] {1, 1});
            fields.add(new int[] {1, 2});
            fields.add(new int[] {StandInWalk.direction((tick - 1) % (2 * STEPS) < STEPS ? 1 : -1, 0), 3});
            fields.add(new int[] {0, 1});
        }
        fields.add(new int[] {65535, 16});
        tick++;
        return GameServerStandIn.bitPacket(GameServerStandIn.NPC_UPDATE, fields, null);
    }

    /** Whether index is one of the npcs' (StandInOps prints an option on one). */
    static boolean isNpc(int index) {
        return index == PLACES[0][0] || index == PLACES[1][0];
    }
}
