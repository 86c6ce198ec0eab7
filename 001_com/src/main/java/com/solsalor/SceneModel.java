/*
 * Holds one scene entry's origin, tile, cache, light, flag and range values, linked into a hash
 * structure through HashNode. It also has static helpers: two send a nonzero long to the shared
 * outgoing network buffer under different opcodes, and one fills the keyboard key-code map to suit
 * the running JVM vendor.
 */
package com.solsalor;

final class SceneModel extends HashNode {
    static int sceneCount;

    int originX;
    int originY;
    int originZ;
    ModelData modelData;
    int index;
    RegionNode region;
    int level;
    CacheEntry entry;
    int tileX;
    int tileY;
    int tileZ;
    int cacheId;
    int channel;
    int lightIndex;
    int lightCount;
    int flagsA;
    int flagsB;
    int rangeMin;
    int rangeMax;
    int rangeStep;
    MapRegion mapRegion;

    void release() {
        // Only the four object references are cleared, so their data can be collected; the int
        // fields keep their values.
        this.modelData = null;
        this.entry = null;
        this.region = null;
        this.mapRegion = null;
    }

    SceneModel() {
    }

    static void writeLongA(long n) {
        // Zero means no value: neither the opcode nor the long is written, so n = 0 sends nothing
        // while n = 5 sends opcode 104 and then 5.
        if (0L != n) {
            Network.outBuffer.writeOpcode(104);
            Network.outBuffer.writeLong(n);
        }
    }

    static void writeLongB(long n) {
        // Same zero rule as writeLongA, but under opcode 244.
        if (0L != n) {
            Network.outBuffer.writeOpcode(244);
            Network.outBuffer.writeLong(n);
        }
    }


    // KeyboardHandler's key table calls it for the punctuation keys.
    // The vendor it named SystemInfo.javaVendor is the sign link's CacheManager.javaVendor (the
    // java.vendor property).
    // The Microsoft VM reports different key codes, so it gets its own mapping
    static void initKeyCodes() {
        // The match ignores case, so any vendor string containing "microsoft" takes this branch.
        if (CacheManager.javaVendor.toLowerCase().indexOf("microsoft") != -1) {
            // Both branches fill the same twelve targets (26-28, 42, 43, 57-59, 71-74) from
            // different source codes, and entries not set here keep their values.
            KeyboardHandler.keyCodeMap[187] = 27;
            KeyboardHandler.keyCodeMap[223] = 28;
            KeyboardHandler.keyCodeMap[221] = 43;
            KeyboardHandler.keyCodeMap[188] = 71;
            KeyboardHandler.keyCodeMap[222] = 59;
            KeyboardHandler.keyCodeMap[192] = 58;
            KeyboardHandler.keyCodeMap[191] = 73;
            KeyboardHandler.keyCodeMap[219] = 42;
            KeyboardHandler.keyCodeMap[190] = 72;
            KeyboardHandler.keyCodeMap[186] = 57;
            KeyboardHandler.keyCodeMap[220] = 74;
            KeyboardHandler.keyCodeMap[189] = 26;
        } else {
            KeyboardHandler.keyCodeMap[222] = 58;
            KeyboardHandler.keyCodeMap[192] = 28;
            // Index 520 needs keyCodeMap to hold at least 521 entries.
            KeyboardHandler.keyCodeMap[520] = 59;
            KeyboardHandler.keyCodeMap[45] = 26;
            KeyboardHandler.keyCodeMap[61] = 27;
            KeyboardHandler.keyCodeMap[91] = 42;
            KeyboardHandler.keyCodeMap[59] = 57;
            KeyboardHandler.keyCodeMap[93] = 43;
            KeyboardHandler.keyCodeMap[44] = 71;
            KeyboardHandler.keyCodeMap[92] = 74;
            KeyboardHandler.keyCodeMap[46] = 72;
            KeyboardHandler.keyCodeMap[47] = 73;
        }
    }
}
