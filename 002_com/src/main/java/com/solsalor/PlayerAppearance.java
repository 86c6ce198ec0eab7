package com.solsalor;
import net.runelite.api.PlayerComposition;

// Player appearance data, plus a static path search that walks the scene's collision grid
// and picks a reachable tile.
final class PlayerAppearance implements PlayerComposition {
    static String percentToken = "%4";
    static String ldCommand = "::ld";
    static int[] lookupTable;
    static int[] indexTable;
    public int appearanceId;
    public boolean modified = false;
    int npcId;
    boolean active;
    boolean updated = false;
    private long hash;
    private int[] equipmentIds;
    private long previousHash;
    private int[] bodyColors;
    private int[][] colorMap;

    /**
     * Only indexes accepted by IndexGuard reach the palette; any other index sets no color.
     */
    static void applyColor(int index) {
        if (IndexGuard.isValid(index)) {
            Painter.setColor(-1, ColorMath.palette[index]);
        }

    }

    // Breadth-first search from the start tile towards the destination area. When nothing is
    // reached and flip is set, it falls back to the closest tile already visited.
    static boolean findPath(int binary, byte what, int where, int limit, int tiles, int width, int limit_1_, int arrows, int sourceCollisions, int startY,
                            int startX, boolean flip, int dir) {
        try {
            // This condition reduces to x < scene size. Every tile becomes unvisited (direction 0)
            // with a cost no search reaches.
            for (int x = 0; -(Solsalor.getSceneSize() + 1) < ~x; x++) {
                for (int y = 0; Solsalor.getSceneSize() > y; y++) {
                    dirMap.dirs[x][y] = 0;
                    costMap.costs[x][y] = 99999999;
                }
            }

            // startY serves as the x coordinate and dir as the y coordinate of the start tile.
            int x = startY;
            int y = dir;
            // 99 is nonzero, so the start counts as visited and is never queued again. The walk
            // back stops before reading it.
            dirMap.dirs[startY][dir] = 99;
            costMap.costs[startY][dir] = 0;
            int bufIndex = 0;
            // The maps are already reset here, and any value of what other than 34 returns true
            // without searching.
            if (what != 34) {
                return true;
            } else {
                queueX.xs[bufIndex] = startY;
                int newIndex = (bufIndex + 1);
                queueY.ys[bufIndex] = dir;
                int readIndex = 0;
                int foundBin = 0;
                int[][] collisionMap = world.collisionMaps[level.plane].flags;

                search:
                while (true) {
                    step:
                    {
                        if (newIndex != readIndex) {
                            x = queueX.xs[readIndex];
                            y = queueY.ys[readIndex];
                            // the queue is a ring buffer of 4096 entries
                            readIndex = 1 + readIndex & 4095;
                            // Equal complements mean equal values, so this is the exact tile
                            // (limit_1_, binary).
                            if (~limit_1_ == ~x && ~y == ~binary) {
                                foundBin = 1;
                            } else {
                                // When arrows is 0, both reach tests are skipped. Values below 5,
                                // or exactly 10, try canMove with arrows - 1, and values below 10
                                // also try canMoveFar. Either success ends the search as found.
                                if (0 != arrows) {
                                    if (((arrows < 5) || 10 == arrows) && world.collisionMaps[level.plane]
                                            .canMove(binary, x, false, y, limit_1_, arrows - 1, width, tiles)) {
                                        foundBin = 1;
                                        break step;
                                    }

                                    if (arrows < 10 && world.collisionMaps[level.plane]
                                            .canMoveFar(binary, arrows + -1, limit_1_, y, width, tiles, x, 95)) {
                                        foundBin = 1;
                                        break step;
                                    }
                                }

                                // The area test runs only when where and startX are both nonzero.
                                // If it passes, the tile counts as found; otherwise its neighbours
                                // are expanded.
                                if (where == 0 || -1 == ~startX || !world.collisionMaps[level.plane]
                                        .canMoveTo(true, limit_1_, y, x, width, where, sourceCollisions, binary, startX)) {
                                    // Every step costs one, so costs are step counts from the
                                    // start.
                                    int _cost = 1 + costMap.costs[x][y];
                                    // West step: the whole column x-1 across rows y .. y+width-1
                                    // must be free. The two end tiles are tested here and the rows
                                    // between them in the loop. For width 1 both tests hit the
                                    // same tile and the loop does not run.
                                    if ((0 < x) && dirMap.dirs[x + -1][y] == 0 && 0 == (0x12c010e & collisionMap[x - 1][y])
                                            && 0 == (0x12c0138 & collisionMap[x - 1][-1 + width + y])) {
                                        boolean bValid = true;

                                        int count;
                                        for (count = 1; -1 + width > count; count++) {
                                            if ((0x12c013e & collisionMap[x + -1][y + count]) != 0) {
                                                bValid = false;
                                                break;
                                            }
                                        }

                                        if (bValid) {
                                            queueX.xs[newIndex] = -1 + x;
                                            queueY.ys[newIndex] = y;
                                            dirMap.dirs[x - 1][y] = 2;
                                            newIndex = 4095 & newIndex + 1;
                                            costMap.costs[x + -1][y] = _cost;
                                        }
                                    }

                                    // East step: this reduces to x < scene size - 2. The column
                                    // tested is x + width, just past the far edge. Here the flag
                                    // is set when the column is blocked, the reverse of the west
                                    // case.
                                    if ((-(Solsalor.getSceneSize() - 1) < ~x) && ~dirMap.dirs[x + 1][y] == -1 && 0 == (0x12c0183 & collisionMap[x + width][y])
                                            && -1 == ~(0x12c01e0 & collisionMap[width + x][y + width - 1])) {
                                        boolean bValid = false;

                                        int count;
                                        for (count = 1; count < -1 + width; count++) {
                                            if (-1 != ~(collisionMap[width + x][y + count] & 0x12c01e3)) {
                                                bValid = true;
                                                break;
                                            }
                                        }

                                        if (!bValid) {
                                            queueX.xs[newIndex] = x + 1;
                                            queueY.ys[newIndex] = y;
                                            dirMap.dirs[x + 1][y] = 8;
                                            costMap.costs[(x + 1)][y] = _cost;
                                            newIndex = 4095 & newIndex + 1;
                                        }
                                    }

                                    if (0 < y && 0 == dirMap.dirs[x][y - 1] && (0x12c010e & collisionMap[x][-1 + y]) == 0
                                            && 0 == (0x12c0183 & collisionMap[-1 + width + x][y - 1])) {
                                        boolean bValid = true;

                                        int count;
                                        for (count = 1; width + -1 > count; count++) {
                                            if ((0x12c018f & collisionMap[(x + count)][-1 + y]) != 0) {
                                                bValid = false;
                                                break;
                                            }
                                        }

                                        if (bValid) {
                                            queueX.xs[newIndex] = x;
                                            queueY.ys[newIndex] = -1 + y;
                                            dirMap.dirs[x][-1 + y] = 1;
                                            newIndex = 4095 & newIndex + 1;
                                            costMap.costs[x][-1 + y] = _cost;
                                        }
                                    }

                                    // Rows from 102 up take no north step.
                                    if (102 <= y)
                                        ;
                                    else {
                                        if (-1 == ~dirMap.dirs[x][y + 1] && -1 == ~(collisionMap[x][y + width] & 0x12c0138) && -1 == ~(collisionMap[x + -1
                                                + width][(width + y)] & 0x12c01e0)) {
                                            boolean flag = true;

                                            int count;
                                            // This reduces to count < width - 1, the same as the
                                            // other loops.
                                            for (count = 1; (-width < ~count); count++) {
                                                if (-1 != ~(collisionMap[(x + count)][y + width] & 0x12c01f8)) {
                                                    flag = false;
                                                    break;
                                                }
                                            }

                                            if (flag) {
                                                queueX.xs[newIndex] = x;
                                                queueY.ys[newIndex] = y + 1;
                                                dirMap.dirs[x][1 + y] = 4;
                                                costMap.costs[x][1 + y] = _cost;
                                                newIndex = 4095 & newIndex + 1;
                                            }
                                        }
                                    }

                                    // A diagonal needs both adjoining straight edges clear, so a
                                    // blocked corner is never cut. -1 > ~y means y > 0.
                                    if (x > 0 && -1 > ~y && -1 == (~dirMap.dirs[x - 1][y - 1]) && (-1) == (~(collisionMap[-1 + x][y + (width - 1) - 1] & 0x12c0138)) && 0 == (0x12c010e & collisionMap[x
                                            - 1][y - 1])) {
                                        if ((~(0x12c0183 & collisionMap[((x + (width - 1)) - 1)][y + -1]) == -1)) {
                                            boolean flag = true;

                                            int count2;
                                            for (count2 = 1; (-width < ~count2); count2++) {
                                                if ((collisionMap[-1 + x][count2 + (-1 + y)] & 0x12c013e) != 0) {
                                                    flag = false;
                                                    break;
                                                }

                                                if ((0x12c018f & collisionMap[x + (-1 + count2)][y
                                                        + -1]) != 0) {
                                                    flag = false;
                                                    break;
                                                }
                                            }

                                            if (flag) {
                                                queueX.xs[newIndex] = -1 + x;
                                                queueY.ys[newIndex] = -1 + y;
                                                newIndex = 1 + newIndex & 4095;
                                                dirMap.dirs[x - 1][-1 + y] = 3;
                                                costMap.costs[-1 + x][-1 + y] = _cost;
                                            }
                                        }
                                    }

                                    // Any one of these conditions skips the south-east step. ~y >=
                                    // -1 means y <= 0.
                                    if ((102 <= x) || ~y >= -1 || (~dirMap.dirs[x + 1][-1 + y]) != -1 || (-1) != (~(collisionMap[1 + x][y + -1] & 0x12c010e))
                                            || 0 != (collisionMap[x
                                            + width][-1 + y] & 0x12c0183)) {
                                        ;
                                    } else if (0 != (collisionMap[x + width][(y + -1 + width + -1)] & 0x12c01e0)) {
                                        ;
                                    } else {
                                        boolean flag = true;

                                        int count3;
                                        for (count3 = 1; -width < ~count3; count3++) {
                                            if ((0x12c01e3 & collisionMap[x + width][y - (1 - count3)]) != 0) {
                                                flag = false;
                                                break;
                                            }

                                            if (-1 != ~(0x12c018f & collisionMap[x + (count3 + 1)][-1 + y])) {
                                                flag = false;
                                                break;
                                            }
                                        }

                                        if (flag) {
                                            queueX.xs[newIndex] = 1 + x;
                                            queueY.ys[newIndex] = -1 + y;
                                            newIndex = 1 + newIndex & 4095;
                                            dirMap.dirs[1 + x][-1 + y] = 9;
                                            costMap.costs[x + 1][-1 + y] = _cost;
                                        }
                                    }

                                    if ((~x < -1) && 102 > y && -1 == ~dirMap.dirs[x + -1][1 + y] && 0 == (collisionMap[-1 + x][y + 1] & 0x12c010e) && (collisionMap[-1 + x][y + width]
                                            & 0x12c0138) == 0
                                            && 0 == (0x12c01e0 & collisionMap[x][y + width])) {
                                        boolean flag = true;

                                        int count4;
                                        for (count4 = 1; (-width < ~count4); count4++) {
                                            if (0 != (0x12c013e & collisionMap[-1 + x][1 + (y + count4)])) {
                                                flag = false;
                                                break;
                                            }

                                            if (0 != (0x12c01f8 & collisionMap[-1 + x + count4][width
                                                    + y])) {
                                                flag = false;
                                                break;
                                            }
                                        }

                                        if (flag) {
                                            queueX.xs[newIndex] = x + -1;
                                            queueY.ys[newIndex] = y + 1;
                                            newIndex = 4095 & newIndex + 1;
                                            dirMap.dirs[-1 + x][y + 1] = 6;
                                            costMap.costs[-1 + x][1 + y] = _cost;
                                        }
                                    }

                                    // Both bounds reduce to x and y below scene size - 2.
                                    if (~x > -(Solsalor.getSceneSize() - 1) && -(Solsalor.getSceneSize() - 1) < ~y && 0 == (dirMap.dirs[1 + x][y + 1]) && 0 == (0x12c0138 & collisionMap[1 + x][y + width])
                                            && 0 == (collisionMap[width
                                            + x][width + y] & 0x12c01e0)
                                            && 0 == (0x12c0183 & collisionMap[width + x][1 + y])) {
                                        for (int count = 1; -1 + width > count; count++) {
                                            if ((-1 != ~(collisionMap[x + count + 1][y + width] & 0x12c01f8)) || (0 != (collisionMap[(x + width)][y
                                                    + (count + 1)] & 0x12c01e3))) {
                                                // Jumping to the outer loop only skips the enqueue
                                                // because north-east is the last direction tried. If
                                                // another direction came after it, that direction
                                                // would be dropped too.
                                                continue search;
                                            }
                                        }

                                        queueX.xs[newIndex] = 1 + x;
                                        queueY.ys[newIndex] = y + 1;
                                        dirMap.dirs[x + 1][1 + y] = 12;
                                        costMap.costs[1 + x][y + 1] = _cost;
                                        newIndex = 1 + newIndex & 4095;
                                    }

                                    // Go to the next queue entry. The step block is left only when
                                    // the queue is empty or a tile is found.
                                    continue;
                                }

                                foundBin = 1;
                            }
                        }
                    }

                    // dirty is 0 for a real hit and is set to 1 only when the fallback tile is
                    // used.
                    pathState.dirty = 0;
                    if (foundBin == 0) {
                        if (!flip) {
                            return false;
                        }

                        int _cost = 1000;
                        int maxCost = 100;
                        int range = 10;

                        for (int x2 = limit_1_ - range; (x2 <= (limit_1_ + range)); x2++) {
                            for (int y2 = binary - range; (~y2 >= ~(binary + range)); y2++) {
                                // Only tiles inside the scene that were reached in fewer than 100
                                // steps qualify. Unvisited tiles still hold 99999999 and are left
                                // out.
                                if (x2 >= 0 && -1 >= ~y2 && (~x2 > -(Solsalor.getSceneSize() + 1)) && ~y2 > -(Solsalor.getSceneSize() + 1) && -101 < ~costMap.costs[x2][y2]) {
                                    int d = 0;
                                    // d is how far x2 lies outside the span limit_1_ .. limit_1_ +
                                    // where - 1, and 0 inside it. With limit_1_ 50 and where 2 the
                                    // span is 50..51, so x2 54 and x2 47 both give d 3.
                                    if (~limit_1_ < ~x2) {
                                        d = -x2 + limit_1_;
                                    } else if (~(limit_1_ - (-where + 1)) > ~x2) {
                                        d = -where - limit_1_ + 1 + x2;
                                    }

                                    int d2 = 0;
                                    // d2 is the same measure along y, over the span binary ..
                                    // binary + startX - 1.
                                    if (~y2 > ~binary) {
                                        d2 = -y2 + binary;
                                    } else if (-(binary + startX) > ~y2) {
                                        d2 = y2 + 1 - binary - startX;
                                    }

                                    // Squared distance to the target area, e.g. d 3 and d2 4 give
                                    // 25.
                                    int _d = d * d + d2 * d2;
                                    // A strictly smaller squared distance wins. On a tie, the tile
                                    // reached in fewer steps wins.
                                    if (~_d > ~_cost || _d == _cost && ~maxCost < ~costMap.costs[x2][y2]) {
                                        _cost = _d;
                                        x = x2;
                                        y = y2;
                                        maxCost = costMap.costs[x2][y2];
                                    }
                                }
                            }
                        }

                        // If _cost is still 1000, no qualifying tile scored lower, so there is no
                        // fallback tile.
                        if (_cost == 1000) {
                            return false;
                        }

                        // The closest tile is the start itself, so there is nowhere to move.
                        if (~x == ~startY && dir == y) {
                            return false;
                        }

                        pathState.dirty = 1;
                    }

                    // Waypoints reuse the queue arrays, which the finished search no longer needs.
                    // The first entry is the reached tile, and later entries are the turns on the
                    // way back to the start.
                    int wpIndex = 0;
                    queueX.xs[wpIndex] = x;
                    int wpCount = wpIndex + 1;
                    queueY.ys[wpIndex] = y;
                    int lastDir;
                    // dir2 is re-read at the end of each pass, so it always belongs to the tile
                    // about to be stepped from.
                    int dir2 = lastDir = dirMap.dirs[x][y];

                    // walk back from the reached tile to the start, recording each turn as a waypoint
                    for (; (x != startY || y != dir); dir2 = dirMap.dirs[x][y]) {
                        if (dir2 != lastDir) {
                            lastDir = dir2;
                            queueX.xs[wpCount] = x;
                            queueY.ys[wpCount++] = y;
                        }

                        // The direction bits say how to step back towards the start: 2 means x+1,
                        // 8 means x-1, 1 means y+1 and 4 means y-1. A diagonal combines two of
                        // them, so 3, set by a south-west step, walks back with x+1 and y+1.
                        if (-1 == ~(2 & dir2)) {
                            if (0 != (8 & dir2))
                                x--;
                        } else
                            x++;
                        if (~(1 & dir2) != -1)
                            y++;
                        else if (-1 != ~(4 & dir2))
                            y--;
                    }

                    if (0 >= wpCount) {
                        break;
                    }

                    return pathBuilder.toPath(wpCount, limit);
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Every argument goes into the report text along with the exception.
            throw ErrorReporter.report(runtimeexception,
                    ("hh.C(" + binary + ',' + what + ',' + where + ',' + limit + ',' + tiles + ',' + width
                            + ',' + limit_1_ + ',' + arrows + ',' + sourceCollisions + ','
                            + startY + ',' + startX + ',' + flip + ',' + dir + ')'));
        }

        return limit != 1;
    }

}
