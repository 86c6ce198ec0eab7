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
        // Only references are dropped; the integer fields keep their values.
        this.modelData = null;
        this.entry = null;
        this.region = null;
        this.mapRegion = null;
    }

    SceneModel() {
    }

    static void writeLongA(long n) {
        // A zero value sends nothing, not even the opcode.
        if (0L != n) {
            Network.outBuffer.writeOpcode(104);
            Network.outBuffer.writeLong(n);
        }
    }

    static void writeLongB(long n) {
        // Same rule as writeLongA, under opcode 244.
        if (0L != n) {
            Network.outBuffer.writeOpcode(244);
            Network.outBuffer.writeLong(n);
        }
    }

}
