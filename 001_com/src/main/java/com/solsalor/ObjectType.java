package com.solsalor;

/**
 * The shape types of map objects that the world map tells apart (the type stored with each object
 * of a region). Walls are drawn as lines: a straight wall on one side of the tile, an L-shaped
 * corner on two sides, a square corner as a pixel at one corner, and a diagonal wall across the
 * tile. Map scene sprites are drawn for the plain objects (types 10 and 11) and for ground
 * decorations.
 */
public enum ObjectType {
    /** Straight wall. */
    field3149(0),
    /** L-shaped wall corner. */
    field3167(2),
    /** Square wall corner. */
    field3145(3),
    /** Diagonal wall. */
    field3146(9),
    /** First plain object type. */
    field3162(10),
    /** Last plain object type (the diagonal one). */
    field3144(11),
    /** Ground decoration. */
    field3154(22);

    final int id;

    ObjectType(int id) {
        this.id = id;
    }
}
