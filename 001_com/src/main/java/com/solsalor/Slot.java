/*
 * Defines a fixed set of slot constants that map to grid columns used by FillTask, while the name
 * and final constructor argument are discarded.
 */
package com.solsalor;

public class Slot implements Coded {


    final int id;
    final int level;
    final int column;

    Slot(int id, int level, String name, int column, int extra) {
        this.id = id;
        this.level = level;
        this.column = column;
    }

    /**
     * Returns level, which equals id for every constant below.
     */
    @Override
    public int getId() {
        return this.level;
    }

    /**
     * This is the second index FillTask uses; it ranges 0 to 8 for every slot except NONE.
     */
    int getColumn() {
        return this.column;
    }

    /**
     * NONE's column is -1, so a FillTask given it would index the grid at -1 and throw.
     */
    static final Slot NONE = new Slot(0, 0, null, -1, -1);
    static final Slot NORTH = new Slot(1, 1, null, 0, 2);
    static final Slot EAST = new Slot(2, 2, null, 1, 2);
    static final Slot SOUTH = new Slot(3, 3, null, 2, 2);
    static final Slot WEST = new Slot(4, 4, null, 3, 1);
    static final Slot UP = new Slot(5, 5, null, 4, 1);
    static final Slot DOWN = new Slot(6, 6, null, 5, 1);
    static final Slot NORTH_EAST = new Slot(7, 7, null, 6, 3);
    static final Slot NORTH_WEST = new Slot(8, 8, null, 7, 3);
    static final Slot SOUTH_EAST = new Slot(9, 9, null, 8, 3);
    /**
     * The _ALT slots reuse columns 0 to 5, so a NORTH_ALT fill at the same index lands where
     * NORTH's does and replaces it.
     */
    static final Slot NORTH_ALT = new Slot(10, 10, null, 0, 7);
    static final Slot EAST_ALT = new Slot(11, 11, null, 1, 7);
    static final Slot SOUTH_ALT = new Slot(12, 12, null, 2, 7);
    static final Slot WEST_ALT = new Slot(13, 13, null, 3, 7);
    static final Slot UP_ALT = new Slot(14, 14, null, 4, 7);
    static final Slot DOWN_ALT = new Slot(15, 15, null, 5, 7);
    /**
     * CENTER also maps to column 0, sharing it with NORTH and NORTH_ALT.
     */
    static final Slot CENTER = new Slot(16, 16, null, 0, 5);
}
