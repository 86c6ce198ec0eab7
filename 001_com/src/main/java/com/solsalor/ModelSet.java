package com.solsalor;

/**
 * One animation frame: for each of its length entries, the transform group of the frame base it
 * moves (faceRefs) and the x, y and z of that transform, a colour group index (-1 for none) and
 * flags (2 keeps this frame's values, 1 keeps the first set's, when frames are blended).
 */
final class ModelSet {

    ModelData2 model;
    int length;
    short[] faceRefs;
    int[] vertexX;
    int[] vertexY;
    int[] vertexZ;
    int[] colorIndices;
    int[] flags;
}
