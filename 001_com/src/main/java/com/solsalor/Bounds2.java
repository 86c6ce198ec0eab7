/*
 * Holds one linked record made of a tile id, a cost and a float box, filled from a Buffer as one
 * int followed by five floats.
 */
package com.solsalor;

public class Bounds2 {
    int tileId;
    float cost;
    float minX;
    float minY;
    float maxX;
    float maxY;
    Bounds2 next;

    /**
     * The four box bounds stay at Float.MAX_VALUE until read overwrites them.
     */
    Bounds2() {
        minX = Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxX = Float.MAX_VALUE;
        maxY = Float.MAX_VALUE;
    }

    void read(Buffer reader, int index) {
        this.tileId = reader.readInt();
        this.cost = reader.readFloat();
        this.minX = reader.readFloat();
        this.minY = reader.readFloat();
        this.maxX = reader.readFloat();
        this.maxY = reader.readFloat();
    }
}
