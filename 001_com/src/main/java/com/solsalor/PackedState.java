/*
 * Mutable record of a min/max box, an X/Y/Z origin, visibility, three flag words and three indices
 * initialised to -1.
 */
package com.solsalor;

final class PackedState {
    short minX;
    short minY;
    short maxX;
    short maxY;
    short originX;
    short originY;
    short originZ;
    boolean visible = false;
    int flagsA;
    int flagsB;
    int flagsC;
    int indexA = -1;
    int indexB = -1;
    int indexC = -1;
}
