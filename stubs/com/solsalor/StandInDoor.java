/*
 * Part of the stand-in for the game's server, which is not rebuilt (GameServerStandIn, StandInCache):
 * the door its world holds and the kick the door kicker plays (DoorKickerPlugin), in the client's own
 * formats. No art or data is copied from anywhere.
 * - one loc definition, DOOR (config group 6, after StandInScenery's box), read as the box's
 *   (ObjectDefinition.readEntry): opcode 1 with its one model for loc type 0 (a straight wall), the
 *   name "Door" (opcode 2), the options "Open" and "Close" (opcodes 30 and 31), opcode 19 with 1 (its
 *   options offered: ObjectDefinition.initFlags derives that from the models for a game object, type
 *   10, alone, so a wall says it), then 0; its model, a brown
 *   slab along the model's west edge (StandInKits.box), in both model archives as the box's;
 * - its placement in the start tile's region loc file, after the boxes' (StandInScenery.locs): the
 *   id delta from the box, the position + 1 (a two-byte smart), type 0 << 2 | rotation 1 (the
 *   slab turned to the tile's north edge, facing the start tile), and a 0 ending it;
 * - the kick, sequence KICK (config group SequenceDefinition.SEQUENCES, file = the id: the 474 set,
 *   the client's at its default data revision; the ids below it a sequence with no frames, the bare
 *   ending 0), in SequenceDefinition.decode's record: opcode 1, one frame (group 0 << 16 | file 0)
 *   lasting FRAME_CYCLES client cycles, then 0; played once (frameCount -1);
 * - its frame (the 474 frame archive, Client.frameArchive: group 0, file 0), in
 *   ModelSetGroup.decodeFrame's record: frame base 0, one entry moving transform group 0 by LIFT;
 * - the frame base (Client.frameBaseArchive: group 0, file 0), in ModelData2's 474 record: one
 *   transform group of type 1 (move) over the labels of the legs and feet (StandInKits' body parts
 *   5 and 6, each kit box's vertices labelled with its part: labelled).
 */
package com.solsalor;

final class StandInDoor {
    /** The door's loc id (the file after the box's) and model. */
    static final int DOOR = StandInScenery.BOX + 1;
    static final int DOOR_MODEL = 1;
    /** The door's tile from the start tile: north of it, in its region as the boxes are. */
    static final int X = 0;
    static final int Y = 3;
    /** The bytes of the door's block in the loc file (place). */
    static final int PLACE_SIZE = 5;
    /** The sequence the door kicker sets on the local player. */
    static final int KICK = 423;
    static final int FRAME_CYCLES = 40;
    /** The kick's move of the legs and feet: up (y is negative up) and forward (the feet's toes are +z). */
    static final int[] LIFT = {0, -40, 56};
    /** The body parts the kick moves (StandInKits.BOXES: 5 legs, 6 feet). */
    static final int[] KICKED = {5, 6};

    private StandInDoor() {
    }

    /** Puts the door's model, the kick sequence, its frame and its frame base into the cache. */
    static void add(StandInCache cache) {
        byte[] model = StandInKits.box(new int[] {-64, -52, 0, -176, -56, 56, 6 << 10 | 4 << 7 | 30});
        cache.put(CacheIndex.OSRS_MODELS.index, DOOR_MODEL, null, model);
        cache.put(CacheIndex.MODELS_602.index, DOOR_MODEL, null, model);
        byte[][] sequences = new byte[KICK + 1][];
        java.util.Arrays.fill(sequences, new byte[] {0});
        sequences[KICK] = new byte[] {1, 0, 1, 0, 0, 0, 0, 0, FRAME_CYCLES, 0};
        cache.put(cache.configArchive, SequenceDefinition.SEQUENCES, null, sequences);
        Buffer frame = new Buffer(13);
        frame.writeShortBE(0);
        frame.writeByte(1);
        frame.writeByte(0);
        for (int value : LIFT) {
            frame.writeShortBE(value);
        }
        frame.writeShortBE(-1);
        frame.writeByte(0);
        cache.put(CacheIndex.OSRS_SKINS.index, 0, null, frame.data);
        cache.put(CacheIndex.OSRS_SKELETONS.index, 0, null, new byte[] {1, 1, (byte) KICKED.length, (byte) KICKED[0], (byte) KICKED[1]});
    }

    /** The door's loc definition: its model as type 0, the name "Door", the options Open and Close, interactive. */
    static byte[] definition() {
        Buffer buffer = new Buffer(32);
        buffer.writeByte(1);
        buffer.writeByte(1);
        buffer.writeShortBE(DOOR_MODEL);
        buffer.writeByte(0);
        buffer.writeByte(2);
        buffer.writeString("Door");
        buffer.writeByte(30);
        buffer.writeString("Open");
        buffer.writeByte(31);
        buffer.writeString("Close");
        buffer.writeByte(19);
        buffer.writeByte(1);
        buffer.writeByte(0);
        return java.util.Arrays.copyOf(buffer.data, buffer.pos);
    }

    /** Writes the door's placement into the start region's loc file (PLACE_SIZE bytes), after the boxes'. */
    static void place(Buffer buffer, int startX, int startY) {
        buffer.writeByte(DOOR - StandInScenery.BOX);
        buffer.writeShortBE((((startX & 63) + X) << 6 | (startY & 63) + Y) + 1 + 32768);
        buffer.writeByte(1);
        buffer.writeByte(0);
    }

    /** A kit's box model (StandInKits.box) with each vertex labelled with its body part, as the kick's frame base names them. */
    static byte[] labelled(byte[] box, int part) {
        byte[] model = java.util.Arrays.copyOf(box, box.length + 8);
        model[4] |= UnlitModel.FLAG_VERTEX_LABELS;
        java.util.Arrays.fill(model, box.length, model.length, (byte) part);
        return model;
    }
}
