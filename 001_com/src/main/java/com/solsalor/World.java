package com.solsalor;

/**
 * A game world of the world list, and the list as the last world-list answer gave it. The answer
 * is a u16 count, then per world: u16 id, int type mask (WorldType bits), host string, activity
 * string, u8 location and u16 player count.
 */
final class World implements net.runelite.api.World {
    static World[] worlds;
    static int count;
    static int firstId;
    static int lastId;
    private static World[] byId = new World[0];

    int id;
    int mask;
    String host;
    String activity;
    int location;
    int players;

    /**
     * Decodes a world-list answer. A truncated or malformed answer returns false and leaves the
     * previous list in place.
     */
    static boolean decode(int unused, byte[] data) {
        try {
            Buffer buffer = new Buffer(data);
            int size = buffer.readUnsignedShort();
            World[] decoded = new World[size];
            int first = Integer.MAX_VALUE;
            int last = -1;
            for (int i = 0; i < size; i++) {
                World world = new World();
                world.id = buffer.readUnsignedShort();
                world.mask = buffer.readInt();
                world.host = buffer.readString();
                world.activity = buffer.readString();
                world.location = buffer.readUnsignedByte();
                world.players = buffer.readUnsignedShort();
                decoded[i] = world;
                first = Math.min(first, world.id);
                last = Math.max(last, world.id);
            }
            if (buffer.pos != data.length) {
                return false;
            }
            World[] table = new World[last + 1];
            for (World world : decoded) {
                table[world.id] = world;
            }
            byId = table;
            count = size;
            firstId = size == 0 ? 0 : first;
            lastId = last;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static World get(int unused, int id) {
        return id >= 0 && id < byId.length ? byId[id] : null;
    }
}
