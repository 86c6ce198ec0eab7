/*
 * Maps int keys to their positions in the key array given at construction, using a power-of-two
 * table with linear probing; static helpers build indexed sprite images and drop a cached file.
 */
package com.solsalor;

final class KeyIndexTable {

    /**
     * Open-addressing hash table of (key, index) pairs stored in adjacent slots;
     * an empty slot holds -1 as its index.
     */
    private final int[] table;

    static int count;
    static BufferedRandomFile cache;
    static int slot;

    KeyIndexTable(int[] keys) {
        try {
            int capacity;
            // Picks the smallest power of two above 1.5 times the key count, so a slot always
            // stays empty and probing ends; 4 keys need more than 6, giving 8 and a 16-int table.
            for (capacity = 1; capacity
                    <= keys.length + (keys.length >> 1); capacity <<= 1) {
            }
            table = new int[capacity + capacity];
            for (int i = 0; i
                    < capacity + capacity; i++) {
                table[i] = -1;
            }
            for (int i = 0; i
                    < keys.length; i++) {
                int j;
                // Probes from key & (capacity - 1), wrapping, past slots whose index is not -1; a
                // duplicate key lands later, so get returns its first position.
                for (j = (-1 + capacity) & keys[i]; (~table[(1 + (j + j))]) != 0; j = (1 + j) & (-1 + capacity)) {
                }
                table[(j + j)] = keys[i];
                table[(j + j) + 1] = i;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "jg.<init>(" + ((keys != null) ? "{...}" : "null") + ")");
        }
    }

    int get(int key) {
        // Mask of capacity - 1 keeps negative keys and wrapped steps in range.
        int i = (table.length >> 1) - 1;
        int slot = i & key;
        while (true) {
            int value = table[1 + slot + slot];
            // An empty slot ends the chain, so a missing key gives -1; stored indices are never
            // -1.
            if (value == -1) {
                return -1;
            }
            if (key == table[slot + slot]) {
                return value;
            }
            slot = i & 1 + slot;
        }
    }

    static SpriteBase[] createArray(int size) {
        try {
            SpriteBase[] array = new SpriteBase[SpriteData.count];
            // Fills entries from size to SpriteData.count - 1, leaving lower entries null.
            for (int i = size; ~i > ~SpriteData.count; i++) {
                array[i] = new IndexedImage(SpriteData.maxWidth,
                        SpriteData.maxHeight,
                        SpriteData.xOffsets[i],
                        SpriteData.yOffsets[i],
                        GroundItem.tileBuffer[i],
                        SpriteData.heights[i],
                        SpriteData.indices[i],
                        SpriteData.palette);
                if (Client.isGpuMode && array[i] != null) {
                    array[i].upload();
                }
            }
            Client.clearSpriteData();
            return array;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "jg.A(" + size + ")");
        }
    }

    public static void clearCache(byte b) {
        try {
            // Drops the static cache reference.
            KeyIndexTable.cache = null;
            int i = -9 / ((b - 64) / 53);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "jg.B(" + b + ")");
        }
    }
}
