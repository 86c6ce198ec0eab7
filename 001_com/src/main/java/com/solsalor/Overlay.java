package com.solsalor;

/**
 * One parameter set of a MapRegion: the runs of its 128 entries point at these, and MapRegion's
 * constructor reads every field from the same packed stream. xOffsets and yOffsets hold
 * (position, value) pairs, positions at even indices and values at odd ones; yOffsets keeps 64 as
 * its first value and 0 as its last. The byte fields that follow are read only when the field
 * before them allows it (colorIndex with xOffsets, groupId with yOffsets, lightValue with a
 * positive textureIndex, extraValue with a positive itemCount, shadowValue with a positive
 * extraValue); the others stay 0.
 */
final class Overlay {
    byte[] xOffsets;
    byte[] yOffsets;
    int textureIndex;
    int colorIndex;
    int groupId;
    int lightValue;
    int itemCount;
    int extraValue;
    int shadowValue;
}
