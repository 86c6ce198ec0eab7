package com.solsalor;

import net.runelite.api.SceneTileModel;

/**
 * The model of a tile whose shape is not flat: its vertices, its triangles (three vertex indices
 * each) with one colour per corner, and the texture of each triangle (-1 for none; a null array
 * when none is textured). The static arrays are the per-vertex scratch space the projectors fill
 * and the rasterizer reads, one tile at a time.
 */
final class SceneTileModelImpl implements SceneTileModel {

    /** Room for the vertices of any tile shape. */
    static final int MAX_VERTICES = 32;

    static float[] vertexX = new float[MAX_VERTICES];
    static float[] vertexY = new float[MAX_VERTICES];
    static float[] vertexZ = new float[MAX_VERTICES];
    static float[] vertexU = new float[MAX_VERTICES];
    static float[] vertexV = new float[MAX_VERTICES];
    static float[] vertexShade = new float[MAX_VERTICES];
    static float[] viewX = new float[MAX_VERTICES];
    static float[] viewY = new float[MAX_VERTICES];
    static float[] viewZ = new float[MAX_VERTICES];
    static float[] screenX = new float[MAX_VERTICES];
    static float[] screenY = new float[MAX_VERTICES];
    static int[] screenZ = new int[MAX_VERTICES];
    static float[] screenDepth = new float[MAX_VERTICES];

    int[] verticesX;
    int[] verticesY;
    int[] verticesZ;
    int[] indicesA;
    int[] indicesB;
    int[] indicesC;
    int[] colorA;
    int[] colorB;
    int[] colorC;
    int[] textureIds;
    int[] faceTextures;
    /** Every corner of a triangle has the same colour. */
    boolean flatShaded;
    /** Set when the camera-space positions of the vertices are kept (view arrays). */
    float[] viewData;
}
