/*
 * Tests the collision flag grid: the values a new map gives its border and interior, a wall added
 * and removed on two neighbouring tiles, and a loc blocking just the tiles of its width. Tiles are
 * zeroed first so the asserted flags come from the call alone.
 */
package com.solsalor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CollisionMapTest {

    @Test
    void resetBlocksTheBorderAndMarksTheInterior() {
        int[][] flags = new CollisionMap(104, 104).getFlags();

        // For a 104 by 104 map the test expects columns 0 and 99 to hold the border value and
        // column 98 the interior one.
        assertEquals(0xffffff, flags[0][50]);
        assertEquals(0xffffff, flags[99][50]);
        assertEquals(0x1000000, flags[98][50]);
    }

    @Test
    void removingAWallClearsTheTilesItsAddingSet() {
        CollisionMap map = new CollisionMap(104, 104);
        int[][] flags = map.getFlags();
        flags[10][20] = 0;
        flags[9][20] = 0;

        // The column call adds one flag to (10,20) and another to its west neighbour (9,20); the
        // row call, given the same place in its own argument order, takes both away.
        map.setFlagColumn(0, 0, 0, false, 20, 10);
        assertEquals(128, flags[10][20]);
        assertEquals(8, flags[9][20]);

        map.setFlagRow(0, false, 0, 20, 0, 10);
        assertEquals(0, flags[10][20]);
        assertEquals(0, flags[9][20]);
    }

    @Test
    void aLocBlocksTheTilesOfItsFootprint() {
        CollisionMap map = new CollisionMap(104, 104);
        int[][] flags = map.getFlags();
        for (int x = 10; x <= 14; x++) {
            flags[x][20] = 0;
        }

        // As the loc placer calls it: x, blocks projectiles, 58, y, size x, size y.
        map.blockSide(12, true, (byte) 58, 20, 2, 1);
        // A size of 2 from x 12 covers only 12 and 13; 11 and 14 stay zero.
        assertEquals(0, flags[11][20]);
        assertEquals(0x100 | 0x20000, flags[12][20]);
        assertEquals(0x100 | 0x20000, flags[13][20]);
        assertEquals(0, flags[14][20]);
    }
}
