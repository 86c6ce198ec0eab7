/*
 * Keeps one character's look and turns it into models. The look is twelve slots encoded as kit
 * values (256–511) or item values (512 and up), five colour indexes, gender, an aura and an
 * optional NPC transform. The setters write this state and then call refresh or updateHash, which
 * repack it into a hash. getModel caches its result under that hash, and buildModel caches under a
 * key derived from it, then layers animation frames through shared static frame tables, some of
 * which it clears before returning. getEquipmentModel merges three worn item models under its own
 * packed key, while the static findPath runs a breadth-first search over the plane's collision
 * flags and hands a backtracked waypoint list to pathBuilder.
 */
package com.solsalor;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;
import java.util.ArrayList;
import net.runelite.api.ColorTextureOverride;
import org.jetbrains.annotations.Nullable;

// Player appearance data, plus a static path search that walks the scene's collision grid
// and picks a reachable tile.
final class PlayerAppearance implements PlayerComposition {
    /**
     * Cleared by clearStatics: formatToken on every call, commandToken only when the guard is
     * 8160.
     */
    static String formatToken = "%4";
    static String commandToken = "::ld";
    /**
     * Both tables are set to null by clearStatics only when its guard equals 8160.
     */
    static int[] sharedValueTable;
    static int[] sharedIndexTable;
    /**
     * Item id of a worn aura; any value above zero adds part 12 in buildModel and a term to the
     * hash in updateHash.
     */
    public int auraId;
    /**
     * When set, colour slot 4 is recoloured with a cycling colour instead of a palette entry;
     * setWeaponType and setAppearance set it exactly when colour index 4 is 26.
     */
    public boolean forceRecolor = false;
    /**
     * -1 means the look is built from the equipment slots; any other value makes buildModel,
     * getModel and getCompositeId use that NPC definition instead.
     */
    int npcId;
    boolean female;
    boolean updated = false;
    /**
     * Packed appearance key rebuilt by updateHash; getModel uses it directly as a cache key and
     * buildModel as the base of its key.
     */
    private long hash;
	// Slot values 256..511 hold kit ids (+256), values from 512 hold item ids (+512)
    private int[] equipSlots;
    /**
     * Key of the last model buildModel stored; reused while parts of a newer look are still
     * loading.
     */
    private long lastModelKey;
    /**
     * Five colour indexes; each selects an entry in a per-slot table and is applied only when it
     * lies inside that table's length. updateHash packs each one into three bits.
     */
    private int[] colorIndexes;
    /** One row per spot animation slot, handed with its frame (addPart); no slot has translations, so each row is null. */
    private int[][] textureIndexes = new int[FrameSlots.frameSets.length][];

    /**
     * Paints with the ColorMath.palette entry only when IndexGuard accepts the index; otherwise
     * does nothing.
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
        // The start tile is (startY, dir) and the destination area's corner is (limit_1_, binary),
        // where wide and startX tall; width is how many tiles the mover spans on each axis. dirMap
        // keeps, per visited tile, the step that led there (0 unvisited, 99 start) and costMap the
        // step count; both are shared static grids that the next call overwrites. Waypoints go to
        // pathBuilder.toPath, and any RuntimeException is rewrapped with every argument.
        try {
            // The bound -(size + 1) < ~x simplifies to x < size, so every cell of the size-by-size
            // grids is reset: direction 0 for unvisited and cost 99999999 for unreached.
            for (int x = 0; -(Client.getSceneSize() + 1) < ~x; x++) {
                for (int y = 0; Client.getSceneSize() > y; y++) {
                    dirMap.dirs[x][y] = 0;
                    costMap.costs[x][y] = 99999999;
                }
            }

            int x = startY;
            int y = dir;
            // A non-zero direction on the start stops neighbours from queuing it again, and the
            // backtrack stops when it gets back here.
            dirMap.dirs[startY][dir] = 99;
            costMap.costs[startY][dir] = 0;
            int bufIndex = 0;
            // Any value other than 34 returns true right after the grids are cleared, without
            // searching.
            if (what != 34) {
                return true;
            } else {
                // The start is the first queue entry; newIndex is the write position and readIndex
                // the read position, and they are equal only when the queue is empty.
                queueX.xs[bufIndex] = startY;
                int newIndex = (bufIndex + 1);
                queueY.ys[bufIndex] = dir;
                int readIndex = 0;
                int foundBin = 0;
                // Collision flags for the current plane; each neighbour test ANDs a cell with a
                // mask and requires zero.
                int[][] collisionMap = world.collisionMaps[level.plane].flags;

                search:
                while (true) {
                    step:
                    {
                        // When readIndex catches up with newIndex no tiles remain, so control
                        // leaves the step block with foundBin still 0 and the fallback below runs.
                        if (newIndex != readIndex) {
                            x = queueX.xs[readIndex];
                            y = queueY.ys[readIndex];
                            // the queue is a ring buffer of 4096 entries
                            readIndex = 1 + readIndex & 4095;
                            // ~a == ~b is a == b, so this tests for the exact destination corner
                            // (limit_1_, binary).
                            if (~limit_1_ == ~x && ~y == ~binary) {
                                foundBin = 1;
                            } else {
                                // A non-zero arrows asks the collision map whether the current
                                // tile already meets an approach rule, passing arrows - 1: values
                                // 1 to 4 try canMove then canMoveFar, 5 to 9 only canMoveFar, and
                                // 10 only canMove.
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

                                // Neighbours are expanded unless where and startX are both
                                // non-zero and canMoveTo accepts this tile; in that case the tile
                                // counts as reached.
                                if (where == 0 || -1 == ~startX || !world.collisionMaps[level.plane]
                                        .canMoveTo(true, limit_1_, y, x, width, where, sourceCollisions, binary, startX)) {
                                    // Every neighbour queued from this tile costs one step more
                                    // than it.
                                    int _cost = 1 + costMap.costs[x][y];
                                    // West: the target must be unvisited, its cells at rows y and
                                    // y + width - 1 must be free of the edge masks, and the loop
                                    // checks the rows between them.
                                    if ((0 < x) && dirMap.dirs[x + -1][y] == 0 && 0 == (0x12c010e & collisionMap[x - 1][y])
                                            && 0 == (0x12c0138 & collisionMap[x - 1][-1 + width + y])) {
                                        boolean bValid = true;

                                        int count;
                                        // For width 1 or 2 the loop runs zero times and only the
                                        // two end checks apply; width 3 also checks row y + 1.
                                        for (count = 1; -1 + width > count; count++) {
                                            if ((0x12c013e & collisionMap[x + -1][y + count]) != 0) {
                                                bValid = false;
                                                break;
                                            }
                                        }

                                        if (bValid) {
                                            queueX.xs[newIndex] = -1 + x;
                                            queueY.ys[newIndex] = y;
                                            // Direction 2 tells the backtrack to step x + 1 to
                                            // return to this tile's parent.
                                            dirMap.dirs[x - 1][y] = 2;
                                            // Masking with 4095 wraps the write position, so 4095
                                            // + 1 becomes 0.
                                            newIndex = 4095 & newIndex + 1;
                                            costMap.costs[x + -1][y] = _cost;
                                        }
                                    }

                                    // East: -(size - 1) < ~x works out to x < size - 2. The cells
                                    // checked are in column x + width, just past the mover's far
                                    // side.
                                    if ((-(Client.getSceneSize() - 1) < ~x) && ~dirMap.dirs[x + 1][y] == -1 && 0 == (0x12c0183 & collisionMap[x + width][y])
                                            && -1 == ~(0x12c01e0 & collisionMap[width + x][y + width - 1])) {
                                        // Here bValid has the opposite sense: it turns true when a
                                        // middle cell is blocked, and only a false value queues
                                        // the tile.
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
                                            // Direction 8 sends the backtrack to x - 1.
                                            dirMap.dirs[x + 1][y] = 8;
                                            costMap.costs[(x + 1)][y] = _cost;
                                            newIndex = 4095 & newIndex + 1;
                                        }
                                    }

                                    // South: checks row y - 1 under the mover, from column x to x
                                    // + width - 1.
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
                                            // Direction 1 sends the backtrack to y + 1.
                                            dirMap.dirs[x][-1 + y] = 1;
                                            newIndex = 4095 & newIndex + 1;
                                            costMap.costs[x][-1 + y] = _cost;
                                        }
                                    }

                                    // North is skipped when y >= 102, a fixed bound rather than
                                    // Client.getSceneSize(); the empty statement does the
                                    // skipping.
                                    if (102 <= y)
                                        ;
                                    else {
                                        if (-1 == ~dirMap.dirs[x][y + 1] && -1 == ~(collisionMap[x][y + width] & 0x12c0138) && -1 == ~(collisionMap[x + -1
                                                + width][(width + y)] & 0x12c01e0)) {
                                            boolean flag = true;

                                            int count;
                                            // -width < ~count simplifies to count < width - 1, the
                                            // same middle span as the other loops.
                                            for (count = 1; (-width < ~count); count++) {
                                                if (-1 != ~(collisionMap[(x + count)][y + width] & 0x12c01f8)) {
                                                    flag = false;
                                                    break;
                                                }
                                            }

                                            if (flag) {
                                                queueX.xs[newIndex] = x;
                                                queueY.ys[newIndex] = y + 1;
                                                // Direction 4 sends the backtrack to y - 1.
                                                dirMap.dirs[x][1 + y] = 4;
                                                costMap.costs[x][1 + y] = _cost;
                                                newIndex = 4095 & newIndex + 1;
                                            }
                                        }
                                    }

                                    // South-west: -1 > ~y means y > 0. A diagonal step also needs
                                    // both straight edges it cuts between to be free, not only the
                                    // corner tile.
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
                                                // Direction 3 is 2 | 1, so the backtrack steps x + 1
                                                // and y + 1.
                                                dirMap.dirs[x - 1][-1 + y] = 3;
                                                costMap.costs[-1 + x][-1 + y] = _cost;
                                            }
                                        }
                                    }

                                    // South-east is rejected by this chain, and each failed test
                                    // lands in an empty branch; ~y >= -1 means y <= 0.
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
                                            // Direction 9 is 8 | 1: the backtrack steps x - 1 and
                                            // y + 1.
                                            dirMap.dirs[1 + x][-1 + y] = 9;
                                            costMap.costs[x + 1][-1 + y] = _cost;
                                        }
                                    }

                                    // North-west: ~x < -1 means x > 0.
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
                                            // Direction 6 is 2 | 4: the backtrack steps x + 1 and
                                            // y - 1.
                                            dirMap.dirs[-1 + x][y + 1] = 6;
                                            costMap.costs[-1 + x][1 + y] = _cost;
                                        }
                                    }

                                    // North-east: both coordinates must be below size - 2. A
                                    // blocked middle cell jumps to the next loop pass with
                                    // continue search, which skips the enqueue because this is the
                                    // last neighbour.
                                    if (~x > -(Client.getSceneSize() - 1) && -(Client.getSceneSize() - 1) < ~y && 0 == (dirMap.dirs[1 + x][y + 1]) && 0 == (0x12c0138 & collisionMap[1 + x][y + width])
                                            && 0 == (collisionMap[width
                                            + x][width + y] & 0x12c01e0)
                                            && 0 == (0x12c0183 & collisionMap[width + x][1 + y])) {
                                        for (int count = 1; -1 + width > count; count++) {
                                            if ((-1 != ~(collisionMap[x + count + 1][y + width] & 0x12c01f8)) || (0 != (collisionMap[(x + width)][y
                                                    + (count + 1)] & 0x12c01e3))) {
                                                continue search;
                                            }
                                        }

                                        queueX.xs[newIndex] = 1 + x;
                                        queueY.ys[newIndex] = y + 1;
                                        // Direction 12 is 8 | 4: the backtrack steps x - 1 and y -
                                        // 1.
                                        dirMap.dirs[x + 1][1 + y] = 12;
                                        costMap.costs[1 + x][y + 1] = _cost;
                                        newIndex = 1 + newIndex & 4095;
                                    }

                                    // Returns to the top of the loop to dequeue the next tile.
                                    continue;
                                }

                                foundBin = 1;
                            }
                        }
                    }

                    // dirty stays 0 for an exact hit and becomes 1 only when the fallback below
                    // picks a nearby tile.
                    pathState.dirty = 0;
                    if (foundBin == 0) {
                        // Without flip, a failed search ends here.
                        if (!flip) {
                            return false;
                        }

                        // _cost holds the best squared distance so far (1000 means none yet), and
                        // maxCost the step count of that tile, used to break ties.
                        int _cost = 1000;
                        int maxCost = 100;
                        int range = 10;

                        // Scans the 21 by 21 window centred on the destination corner.
                        for (int x2 = limit_1_ - range; (x2 <= (limit_1_ + range)); x2++) {
                            for (int y2 = binary - range; (~y2 >= ~(binary + range)); y2++) {
                                // Candidates must lie inside the scene and have been reached in
                                // fewer than 100 steps (-101 < ~cost means cost < 100).
                                if (x2 >= 0 && -1 >= ~y2 && (~x2 > -(Client.getSceneSize() + 1)) && ~y2 > -(Client.getSceneSize() + 1) && -101 < ~costMap.costs[x2][y2]) {
                                    int d = 0;
                                    // d is the horizontal gap to the span limit_1_ .. limit_1_ +
                                    // where - 1 and is zero inside it. Example: limit_1_ 50, where
                                    // 2, x2 53 gives d = 53 - 2 - 50 + 1 = 2.
                                    if (~limit_1_ < ~x2) {
                                        d = -x2 + limit_1_;
                                    } else if (~(limit_1_ - (-where + 1)) > ~x2) {
                                        d = -where - limit_1_ + 1 + x2;
                                    }

                                    int d2 = 0;
                                    // d2 is the same gap for the vertical span binary .. binary +
                                    // startX - 1.
                                    if (~y2 > ~binary) {
                                        d2 = -y2 + binary;
                                    } else if (-(binary + startX) > ~y2) {
                                        d2 = y2 + 1 - binary - startX;
                                    }

                                    int _d = d * d + d2 * d2;
                                    // A strictly closer tile wins; at equal distance, the tile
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

                        if (_cost == 1000) {
                            return false;
                        }

                        // If the nearest reachable tile is the start itself, there is nowhere to
                        // walk.
                        if (~x == ~startY && dir == y) {
                            return false;
                        }

                        pathState.dirty = 1;
                    }

                    int wpIndex = 0;
                    // The queues are reused to hold waypoints, starting with the reached tile;
                    // this overwrites search entries that are no longer read.
                    queueX.xs[wpIndex] = x;
                    int wpCount = wpIndex + 1;
                    queueY.ys[wpIndex] = y;
                    int lastDir;
                    int dir2 = lastDir = dirMap.dirs[x][y];

                    // walk back from the reached tile to the start, recording each turn as a waypoint
                    for (; (x != startY || y != dir); dir2 = dirMap.dirs[x][y]) {
                        // A waypoint is recorded only where the stored direction changes, so each
                        // straight run shrinks to its end points.
                        if (dir2 != lastDir) {
                            lastDir = dir2;
                            queueX.xs[wpCount] = x;
                            queueY.ys[wpCount++] = y;
                        }

                        // Decodes the direction bits: 2 means x + 1, otherwise 8 means x - 1; 1
                        // means y + 1, otherwise 4 means y - 1.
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

                    // Waypoints run from the reached tile back towards the start; limit is passed
                    // on unchanged.
                    return pathBuilder.toPath(wpCount, limit);
                }
            }
        } catch (RuntimeException runtimeexception) {
            // The message carries every argument, so a failure can be matched to its inputs.
            throw ErrorReporter.wrap(runtimeexception,
                    ("hh.C(" + binary + ',' + what + ',' + where + ',' + limit + ',' + tiles + ',' + width
                            + ',' + limit_1_ + ',' + arrows + ',' + sourceCollisions + ','
                            + startY + ',' + startX + ',' + flip + ',' + dir + ')'));
        }

        return limit != 1;
    }

   /**
    * formatToken is always set to null; the other three statics are cleared only when guard is
    * 8160, and a RuntimeException is rewrapped with the guard value.
    */
   public static void clearStatics(int guard) {
      try {
         formatToken = null;
         if (guard == 8160) {
            sharedIndexTable = null;
            commandToken = null;
            sharedValueTable = null;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "hh.H(" + guard + ")");
      }
   }

   // Builds (or fetches from the cache) the combined, recolored model of three items,
   // then applies the given animation sequence to it when one is present.
   SceneModel getEquipmentModel(int frameId, int thirdItemId, int firstItemId, int nextFrameId, AnimationSequence sequence, int cycle, int secondItemId, int guard) {
      // Any guard other than -2012759707 first overwrites npcId with -32. The method returns null
      // while any of the three definitions is still loading, instead of building a partial model.
      try {
         if (guard != -2012759707) {
            this.npcId = -32;
         }

         // Packs the three ids into 16-bit fields: ids 1, 2 and 3 give the key 0x000300020001.
         long cacheKey = firstItemId | (long)secondItemId << 16 | (long)thirdItemId << 32;
         SceneModel model = (SceneModel)ModelCaches.mruNodeCache.get(cacheKey);
         if (null == model) {
            // Only non-null worn models are stored, packed from index 0, and partCount tells
            // RawModel how many to merge.
            RawModel[] parts = new RawModel[3];
            int partCount = 0;
            // guard ^ 0x8807f34a yields 18991 for the expected guard value
            if (!ItemDefinitions.getItemDefinition(firstItemId).isLoaded(guard ^ 0x8807f34a) || !ItemDefinitions.getItemDefinition(secondItemId).isLoaded(18991) || !ItemDefinitions.getItemDefinition(thirdItemId).isLoaded(18991)) {
               return null;
            }

            RawModel firstPart = ItemDefinitions.getItemDefinition(firstItemId).getWornModel(true);
            if (null != firstPart) {
               parts[partCount++] = firstPart;
            }

            RawModel secondPart = ItemDefinitions.getItemDefinition(secondItemId).getWornModel(true);
            if (secondPart != null) {
               parts[partCount++] = secondPart;
            }

            RawModel thirdPart = ItemDefinitions.getItemDefinition(thirdItemId).getWornModel(true);
            if (thirdPart != null) {
               parts[partCount++] = thirdPart;
            }

            RawModel combined = new RawModel(parts, partCount);

            // ~slot > -6 means slot < 5, one pass per colour slot; an index outside a table leaves
            // that slot unchanged.
            for (int slot = 0; ~slot > -6; ++slot) {
               if (~this.colorIndexes[slot] > ~Login.ColorPalette[slot].length) {
                  // When forceRecolor is set, colour slot 4 takes ChatChannel.cycleColor instead
                  // of its palette entry.
                  if (this.forceRecolor && slot == 4) {
                     combined.recolor(BodyColors.colors[slot], (short)ChatChannel.cycleColor);
                  } else {
                     combined.recolor(BodyColors.colors[slot], Login.ColorPalette[slot][this.colorIndexes[slot]]);
                  }
               }

               // A second table recolours FaceNormal.sets for the same slot, again only when the
               // index is inside that table.
               if (~Interpreter.tints[slot].length < ~this.colorIndexes[slot]) {
                  combined.recolor(FaceNormal.sets[slot], Interpreter.tints[slot][this.colorIndexes[slot]]);
               }
            }

            model = combined.finish(64, 768, -50, -10, -50);
            // Stored before any sequence is applied, so later calls with other frames reuse the
            // same base model.
            ModelCaches.mruNodeCache.put(model, cacheKey);
         }

         if (null != sequence) {
            // Applied on every call to the model found or built, with frameId, nextFrameId and
            // cycle choosing the pose.
            model = sequence.applyTransform(model, (byte)-86, frameId, nextFrameId, cycle);
         }

         return model;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "hh.J(" + frameId + "," + thirdItemId + "," + firstItemId + "," + nextFrameId + "," + (sequence != null ? "{...}" : "null") + "," + cycle + "," + secondItemId + "," + guard + ")");
      }
   }

	/**
	 * Static reference that setFemale with z false, and getCompositeId with any key other than
	 * -24861, set to null.
	 */
	static int[] cachedIndexes;

	/**
	 * Repacks the hash without forcing an eviction; most setters here go through this method.
	 */
	public void refresh() {
		this.updateHash(
				false);
	}

	/**
	 * Packs the kits, colours, gender and aura into the appearance hash. Slots 5 and 9 are
	 * swapped while packing and restored afterwards.
	 */
	public void updateHash(
			boolean force) {
		// previousHash lets the eviction check at the end compare the old key with the new one.
		long previousHash = hash;
		int i = equipSlots[5];
		equipSlots[5] = equipSlots[9];
		equipSlots[9] = i;
		hash = 0L;
		// Each slot holding 256 or more adds its value minus 256, so item slots count too; a value
		// wider than four bits, such as 300 adding 44, carries into the nibbles of earlier slots.
		for (i = 0; i < 12; ++i) {
			hash <<= 4;
			if (equipSlots[i] >= 256) {
				hash += equipSlots[i] - 256;
			}
		}
		// The higher bits of slots 0 and 1 are folded into the low bits: a slot value of 300 adds
		// (300 - 256) >> 4 = 2.
		if (equipSlots[0] >= 256) {
			hash += equipSlots[0] - 256 >> 4;
		}
		if (equipSlots[1] >= 256) {
			hash += equipSlots[1] - 256 >> 8;
		}
		// Five colour indexes at three bits each; one more shift then makes room for the gender
		// bit, which leaves slot 0 in bits 60 to 63.
		for (i = 0; i < 5; ++i) {
			hash <<= 3;
			hash += colorIndexes[i];
		}
		hash <<= 1;
		hash += (this.female ? 1 : 0);
		// The aura term is added into the low bits rather than shifted in: the item's index + 2,
		// never below 0, so an index of -1 adds 1.
		hash += this.auraId > 0 ? Math.max(0, TeamIcon.indexOfItemId(this.auraId) + 2) : 0;
		// Undoes the 5/9 swap so equipSlots keeps its normal order for every other reader.
		i = equipSlots[5];
		equipSlots[5] = equipSlots[9];
		equipSlots[9] = i;
		// Evicts the entry under the new hash when a previously non-zero hash changed, or when
		// forced; the first packing from 0 evicts only when forced.
		if (0L != previousHash && hash != previousHash || force) {
			ModelCaches.playerModels.remove(hash);
		}
	}

	/**
	 * With z false the static cachedIndexes is also cleared; in every case the gender is stored
	 * and the hash repacked.
	 */
	void setFemale(
			boolean female, boolean z) {
		try {
			if (!z) {
				cachedIndexes = null;
			}

			this.female = female;
			this.refresh();
			return;
		} catch (RuntimeException e) {
			throw ClientError.wrap(
					e, "hh.A(" + female + "," + z + ")");
		}
	}

	void setWeaponType(int weaponType) {
		// Value 26 turns on the cycling colour for slot 4; the value itself becomes colour index
		// 4, so it also enters the hash.
		this.forceRecolor = weaponType == 26;
		this.colorIndexes[4] = weaponType;
		this.refresh();
	}

	void setAppearance(
			int[] colorIndexes, int npcId, boolean female, int[] equipSlots, int auraId) {
		// When the aura changes, the final updateHash is forced to evict the entry under the new
		// hash.
		boolean z = auraId != this.auraId;
		this.forceRecolor = colorIndexes[4] == 26;
		this.auraId = auraId;
		if (null == equipSlots) {
			// fill each body part with the first selectable default kit for the gender
			equipSlots = new int[12];
			// -9 < ~bodyPart means bodyPart < 8. A body part with no matching selectable kit
			// leaves its slot 0, and slots that no body part maps to stay 0.
			for (int bodyPart = 0; -9 < ~bodyPart; ++bodyPart) {
				for (int kitId = 0; KitTable.kitCount > kitId; ++kitId) {
					KitDefinition def = KitDefinition.get(kitId);
					// Picks the lowest kit id whose body part equals this gender's default entry
					// for the body part.
					if (null != def && !def.nonSelectable && ~def.bodyPartId == ~(female ? FemaleKitDefaults.kitIds[bodyPart] : MaleKitDefaults.kitIds[bodyPart])) {
						equipSlots[BodyParts.slotIndex[bodyPart]] = kitId + 256;
						break;
					}
				}
			}

		}

		// The caller's arrays are stored as they are, not copied, so setColor and changeKit later
		// write into those same arrays.
		this.npcId = npcId;
		this.female = female;
		this.colorIndexes = colorIndexes;
		this.equipSlots = equipSlots;
		this.updateHash(
				z);
	}

	void setColor(
			int index, boolean z, int value) {

		try {
			// Stores the raw value with no range check; getModel and buildModel skip any index
			// outside a table. With z set, setFemale(false, false) then clears female and repacks
			// a second time.
			colorIndexes[index] = value;
			this.refresh();
			if (z) {
				setFemale(
						false, false);
			}

		} catch (RuntimeException e) {
			throw ClientError.wrap(
					e, "hh.L(" + index + "," + z + "," + value + ")");
		}
	}

	int getCompositeId(int key) {
		try {
			// Any key other than -24861 also clears the static cachedIndexes.
			if (key != -24861) {
				cachedIndexes = null;
			}

			// For a transformed NPC the id is 305419896 plus the definition's npcId. Otherwise it
			// sums slot 8 << 10, colour 0 << 25, colour 4 << 20, slot 0 << 15, slot 11 << 5 and
			// slot 1 in int arithmetic, so large slot values overlap and can wrap.
			return this.npcId != -1 ? 305419896 + NpcDefinition.loadNpc(this.npcId).npcId
					: (this.equipSlots[8] << 10) + ((this.colorIndexes[0] << 25) + (this.colorIndexes[4] << 20)) - (-(this.equipSlots[0] << 15) - ((this.equipSlots[11] << 5) + this.equipSlots[1]));
		} catch (RuntimeException e) {
			throw ClientError.wrap(
					e, "hh.E(" + key + ")");
		}
	}

	void changeKit(
			int bodyPart, int kitId, int dummy) {
		int slot = BodyParts.slotIndex[bodyPart];
		// kitId arrives already offset by 256; the slot is replaced only when it is non-empty and
		// the kit exists, and otherwise nothing changes and no refresh runs.
		if (0 != this.equipSlots[slot] && KitDefinition.get(kitId - 256) != null) {
			this.equipSlots[slot] = kitId;
			this.refresh();
		}

	}
	public boolean useDefaultLook = false;

	/**
	 * Returns the posed model. tertiary is the action animation, framed by
	 * secondaryObjectAnimationId and idleObjectAnimationId; secondary is the movement animation,
	 * framed by sequence and int1; fs holds extra per-slot frames.
	 */
	ModelBase buildModel(Player p, AnimationFrame[] fs, int idleObjectAnimationId, Animation secondary,
			Animation tertiary, int objectAnimationId, int int1, int objectAnimationSequenceId2,
			int idleSequence, boolean cacheModel, int secondaryObjectAnimationId, int sequence) {
		try {
			// f is 1 when either animation's id passes Player.isSpecialId; it selects raw slot
			// values below and the alternate item lookup for slot 10.
			int f = tertiary != null && Player.isSpecialId(tertiary.id) || secondary != null && Player.isSpecialId(secondary.id) ? 1 : 0;
			// 0 != ~npcId means npcId != -1.
			if (0 != ~this.npcId) {
				NpcDefinition npc = NpcDefinition.loadNpc(this.npcId);
				return npc.buildNpcModel(fs,
						int1, (byte) -128, sequence,
						idleObjectAnimationId, idleSequence, secondaryObjectAnimationId, secondary, objectAnimationId,
						tertiary);
			}

			// slots starts as the live array and is swapped for a copy before any override, so
			// this.equipSlots itself is never changed here.
			int[] slots = this.equipSlots;
			long modelKey = this.hash;
			// The animation may put its own items into the shield (5) and weapon (3) slots
			if (tertiary != null && (tertiary.shieldItem >= 0 || tertiary.weaponItem >= 0) || useDefaultLook) {
				slots = new int[12];
				System.arraycopy(this.equipSlots, 0, slots, 0, 12);
				if (tertiary != null) {
					// At revision 464, or when f is set, the animation's item id goes in raw,
					// without the +512 item offset; otherwise it is offset like an equipped item.
					if(Client.revision == 464 || f != 0) {
						if (tertiary.shieldItem >= 0) {
							slots[5] = tertiary.shieldItem;
							// The key trades the old slot's part for the new one: shield 100 over
							// a slot holding 612 adds 100 - 612 * 256.
							modelKey += tertiary.shieldItem - ((long) this.equipSlots[5] << 8);
						}

						if (tertiary.weaponItem >= 0) {
							slots[3] = tertiary.weaponItem;
							modelKey += tertiary.weaponItem - ((long) this.equipSlots[3] << 16);
						}				
					} else {
						if (tertiary.shieldItem >= 0) {
							slots[5] = tertiary.shieldItem + 512;
							modelKey += tertiary.shieldItem - ((long) this.equipSlots[5] << 8);
						}

						if (tertiary.weaponItem >= 0) {
							slots[3] = tertiary.weaponItem + 512;
							modelKey += tertiary.weaponItem - ((long) this.equipSlots[3] << 16);
						}				
					}
					
				} else if (useDefaultLook) {
					// 6126 lies in the item range and is read later as item 5614; its key is
					// adjusted the same way, with a 16-bit shift.
					slots[3] = 6126;
					modelKey += 6126L - ((long) this.equipSlots[3] << 16);
				} 
			}

			// A cache hit skips the readiness checks and building and goes straight to animation.
			ModelBase cast = (ModelBase) ModelCache.models.get(modelKey);
			if (cast == null) {
				boolean needsCast = false;

				// Checks every slot: items must fit the wearer's gender (with the alternate lookup
				// for slot 10 in the cosmetic case), and kits must pass has(101).
				for (int i = 0; 12 > i; ++i) {
					int slot = slots[i];
					boolean cosmetic = Client.revision > 474 && (tertiary != null || secondary != null && p != null) && i == 10 && f != 0;
					if (slot >= 512 && (cosmetic ? !ItemDefinition.getItemFlag(slot - 512, 474).isMale(this.female) : !ItemDefinition.getItem(slot - 512).isMale(this.female))) {
						needsCast = true;
					}

					if (slot >= 256 && slot < 512 && !IdentityKit.get(slot - 256).has(101)) {
						needsCast = true;
					}
				}

				// Parts not loaded yet: fall back to the last cached model
				if (needsCast) {
					// With no earlier model the call returns null; otherwise the old model is
					// animated and nothing is cached under the new key.
					if (this.lastModelKey != -1L) {
						cast = (ModelBase) ModelCache.models.get(this.lastModelKey);
					}

					if (null == cast) {
						return null;
					}
				}

				if (null == cast) {
					// Thirteen part slots: the twelve equipment slots plus index 12 for the aura;
					// empty slots stay null.
					ModelData2[] parts = new ModelData2[13];
					int overrideSlot = -1;
					// item is true when the worn weapon is a cosmetic item above revision 474; it
					// then changes how the hands slot is built.
					boolean item = Client.revision > 474 && ItemDefinition.isCosmeticItem(getEquipmentId(KitType.WEAPON));
					for (int slotIndex = 0; slotIndex < 12; ++slotIndex) {
						int slot = slots[slotIndex];
						if (slot >= 256 && slot < 512) {
							int kitId = slot - 256;
							// The torso flag comes from the kit's female-only flag when the torso
							// slot holds a kit, and from the torso item's bankerStyle otherwise.
							boolean torsoFlag = slots[KitType.TORSO.getIndex()] < 512 ? !IdentityKit.isFemaleOnly(slots[KitType.TORSO.getIndex()] - 256)
									: ItemDefinition.getItem(getEquipmentId(KitType.TORSO)).bankerStyle;

							ModelData2 kitModel = IdentityKit
									.get(kitId).buildKitModel((byte) -26, torsoFlag, slots[KitType.HAIR.getIndex()]
											- 256, slotIndex == KitType.JAW.getIndex(), this.female, item && slotIndex == KitType.HANDS.getIndex());
							
							if (null != kitModel) {
								// Above revision 474, slot 9's kit model is adjusted by slot 4's
								// content, decoded by range into an item id, a kit id or the raw
								// value.
								if (slotIndex == 9 && Client.revision > 474) {
									ItemDefinition.applyPart(null, slots[4] >= 512
											? slots[4] - 512
													: (slots[4] >= 256 ? slots[4] - 256
															: slots[4]),
											kitModel, this.female, -1);
								}

								parts[slotIndex] = kitModel;
							}
						}

						if (slot >= 512) {
							int itemId = slot - 512;
							boolean cosmetic = Client.revision > 474 && (tertiary != null || secondary != null && p != null) && slotIndex == 10 && f != 0;
							boolean cosmeticHands = item && slotIndex == KitType.HANDS.getIndex();
							// Remembers the last item slot with a colour override; if that slot is
							// above 0, the final model is built from that part alone.
							if (ItemDefinition.colorOverrides.containsKey(itemId)) {
								overrideSlot = slotIndex;
							}

							// Cosmetic slot 10 and cosmetic hands use the alternate definition
							// lookup with 474; every other item uses the plain definition.
							ModelData2 itemModel = !cosmetic && !cosmeticHands ? ItemDefinition.getItem(itemId)
									.buildItemModel(this.female, 80,
											slotIndex, slots[4], slots[7], getEquipmentId(KitType.HANDS))
									: ItemDefinition.getItemFlag(itemId, 474).buildItemModel(this.female, 80,
													slotIndex, slots[4], slots[7], getEquipmentId(KitType.HANDS));
							
							if (null != itemModel) {
								parts[slotIndex] = itemModel;
							}
						}
					}

					// Animation id 11786 hides the aura, and so does useDefaultLook.
					boolean hidesAura = tertiary != null && tertiary.id == 11786;
					if (auraId > 0 && !useDefaultLook && !hidesAura) {
						parts[12] = ItemDefinition.getItemFlag(auraId, 474).buildItemModel(this.female, 80, 12,
								slots[4], slots[7], getEquipmentId(KitType.HANDS));
					} else {
						parts[12] = null;
					}
					ModelData2 modeldata_13;
					if (overrideSlot > 0) {
						// Only the override slot's part is used; every other part, the aura
						// included, is left out.
						modeldata_13 = new ModelData2(parts[overrideSlot], true, true, true, true);
					} else {
						modeldata_13 = new ModelData2(parts, parts.length);
					}

					// The same per-slot rule as getEquipmentModel: recolour and retexture only
					// when the index lies inside the table, with the cycling colour for slot 4.
					for (int i = 0; 5 > i; ++i) {
						if (ColorTable.palette[i].length > this.colorIndexes[i]) {
							if(this.forceRecolor && i == 4) {
								modeldata_13.recolor(ColorMath.colors[i], (short)ItemDefinition.cycleColor);
							} else {							
								modeldata_13.recolor(ColorMath.colors[i], ColorTable.palette[i][this.colorIndexes[i]]);
							}
						}

						if (TexturePalette.textures[i].length > this.colorIndexes[i]) {
							modeldata_13.recolor(TextureMap.sources[i], TexturePalette.textures[i][this.colorIndexes[i]]);
						}
					}

					cast = modeldata_13.finish(64, 850, -30, -50, -30);
					if (RenderOptions.animated) {
						((Model) cast).applyAnimation(false, false, true, true, false, false, true);
					}
					// Only cached models update lastModelKey, so the fallback above only points at
					// a key that was stored.
					if (cacheModel) {
						ModelCache.models.put(cast, modelKey);
						this.lastModelKey = modelKey;
					}
				}
			}
			boolean hasFrames = false;
			boolean alphaChanged = false;
			// A null fs means no per-slot frames, and the static frame tables are left untouched.
			int frameCount = fs != null ? fs.length : 0;
			boolean extendSkin = false;
			boolean skinnedFlag = false;

			for (int i = 0; ~frameCount < ~i; ++i) {
				if (fs[i] != null) {
					Animation animation = Animation.get(fs[i].animationId);
					if (animation.frames != null) {
						hasFrames = true;
						AnimationCache.animations[i] = animation;
						int frame = fs[i].frameIndex;
						int nextFrame = fs[i].nextFrameIndex;
						// Each frame entry packs a group in its high 16 bits and a frame index in
						// its low 16: 0x00050003 loads group 5, frame 3.
						int packed = animation.frames[frame];
						FrameSlots.frameSets[i] = FrameSet.load(packed >>> 16, animation.id, animation.frameKey);
						int index = packed & 0xFFFF;
						FrameCursor.indexes[i] = index;
						if (FrameSlots.frameSets[i] != null) {
							extendSkin |= FrameSlots.frameSets[i].hasSkin(index);
							alphaChanged |= FrameSlots.frameSets[i].hasAlpha(index);
							skinnedFlag |= animation.skinned;
						}

						// Blending needs a valid next frame and either the animation's own flag or
						// the smooth-animation options; otherwise the next-frame slots are reset
						// so addPart gets no blend.
						if (!animation.noInterpolate && (animation.interpolate || GameOptions.smoothAnimations && !Client.runeliteEnabled || Client.forceSmoothAnimations) && 0 != ~nextFrame && nextFrame < animation.frames.length) {
							FrameLengths.values[i] = animation.frameLengths[frame];
							FrameCycles.values[i] = fs[i].frameCycle;
							int nextPacked = animation.frames[nextFrame];
							NextFrameSlots.frameSets[i] = FrameSet.load(nextPacked >>> 16, animation.id, animation.frameKey);
							int nextIndex = nextPacked & 0xFFFF;
							NextFrameIndexes.values[i] = nextIndex;
							if (null != NextFrameSlots.frameSets[i]) {
								extendSkin |= NextFrameSlots.frameSets[i].hasSkin(nextIndex);
								alphaChanged |= NextFrameSlots.frameSets[i].hasAlpha(nextIndex);
							}
						} else {
							FrameLengths.values[i] = 0;
							FrameCycles.values[i] = 0;
							NextFrameSlots.frameSets[i] = null;
							NextFrameIndexes.values[i] = -1;
						}
					}
				}
			}

			// With nothing to animate the base model is returned as is; on a cache hit, the
			// override fields are set on the cached instance itself.
			if (!hasFrames && null == tertiary && null == secondary) {
				if (cast instanceof RenderModel && p != null && p.animationId != 0 && GameClock.time >= p.minTime
						&& GameClock.time < p.maxTime) {
					((RenderModel) cast).overrideHue = p.keyX;
					((RenderModel) cast).overrideSaturation = p.keyY;
					((RenderModel) cast).overrideLuminance = p.keyZ;
					((RenderModel) cast).overrideAmount = p.animationId;
				} else if (cast instanceof RenderModel) {
					((RenderModel) cast).overrideAmount = 0;
				}

				return cast;
			}

			int actionIndex = -1;
			int actionNextIndex = -1;
			int actionLength = 0;
			FrameSet actionNext = null;
			FrameSet actionFrames = null;
			// Action frames come from secondaryObjectAnimationId and the next frame from
			// idleObjectAnimationId; animations with hasAlternate skip this and are built later by
			// buildSingle or buildCombined.
			if (null != tertiary && !tertiary.hasAlternate()) {
				int packed = tertiary.frames[secondaryObjectAnimationId];
				int group = packed >>> 16;
				actionFrames = FrameSet.load(group, tertiary.id, tertiary.frameKey);
				actionIndex = packed & '\uffff';
				if (null != actionFrames) {
					extendSkin |= actionFrames.hasSkin(actionIndex);
					alphaChanged |= actionFrames.hasAlpha(actionIndex);
					skinnedFlag |= tertiary.skinned;
				}

				if (!tertiary.noInterpolate
						&& (tertiary.interpolate || GameOptions.smoothAnimations && !Client.runeliteEnabled || Client.forceSmoothAnimations)
						&& idleObjectAnimationId != -1 && tertiary.frames.length > idleObjectAnimationId) {
					int nextPacked = tertiary.frames[idleObjectAnimationId];
					int nextGroup = nextPacked >>> 16;
					actionNextIndex = nextPacked & '\uffff';
					actionLength = tertiary.frameLengths[secondaryObjectAnimationId];
					// When the current and next frames share a group, the loaded set is reused
					// instead of loaded again.
					if (~group != ~nextGroup) {
						actionNext = FrameSet.load(nextGroup, tertiary.id, tertiary.frameKey);
					} else {
						actionNext = actionFrames;
					}

					if (null != actionNext) {
						extendSkin |= actionNext.hasSkin(actionNextIndex);
						alphaChanged |= actionNext.hasAlpha(actionNextIndex);
					}
				}
			}

			int movementIndex = -1;
			int movementNextIndex = -1;
			FrameSet movementFrames = null;
			FrameSet movementNext = null;
			int movementLength = 0;
			// The movement animation uses sequence for its frame and int1 for the next one.
			if (secondary != null && !secondary.hasAlternate()) {
				int packed = secondary.frames[sequence];
				int group = packed >>> 16;
				movementIndex = packed & '\uffff';
				movementFrames = FrameSet.load(group, secondary.id, secondary.frameKey);
				if (null != movementFrames) {
					extendSkin |= movementFrames.hasSkin(movementIndex);
					alphaChanged |= movementFrames.hasAlpha(movementIndex);
					skinnedFlag |= secondary.skinned;
				}

				if (!secondary.noInterpolate
						&& (secondary.interpolate || GameOptions.smoothAnimations && !Client.runeliteEnabled || Client.forceSmoothAnimations)
						&& 0 != ~int1 && secondary.frames.length > int1) {
					movementLength = secondary.frameLengths[sequence];
					int nextPacked = secondary.frames[int1];
					int nextGroup = nextPacked >>> 16;
					movementNextIndex = nextPacked & '\uffff';
					if (~group != ~nextGroup) {
						movementNext = FrameSet.load(nextGroup, secondary.id, secondary.frameKey);
					} else {
						movementNext = movementFrames;
					}

					if (movementNext != null) {
						extendSkin |= movementNext.hasSkin(movementNextIndex);
						alphaChanged |= movementNext.hasAlpha(movementNextIndex);
					}
				}
			}
			
			// Each argument is the negation of a gathered flag, so it is true when no loaded frame
			// touched alpha, skin or skinned data.
			ModelBase mb = cast.combine(!alphaChanged, !extendSkin, !skinnedFlag);

			// Each frame slot is applied with its own bit
			for (int i = 0, bit = 1; i < frameCount; i++, bit <<= 1) {
				// Only slots whose frame set loaded are applied; bit is 1, 2 and 4 for slots 0, 1
				// and 2, and the frame cycle is passed minus one.
				if (FrameSlots.frameSets[i] != null) {
					mb.addPart(FrameSlots.frameSets[i], FrameCursor.indexes[i],
							NextFrameSlots.frameSets[i], NextFrameIndexes.values[i],
							FrameCycles.values[i] - 1, FrameLengths.values[i], bit,
							AnimationCache.animations[i].skinned, this.textureIndexes[i]);
				}
			}
			// When neither animation has alternates, both are merged in one pass using the
			// action's interleaveOrder; otherwise the action animation builds the combined model.
			if (tertiary != null && secondary != null) {
				if (null != actionFrames && null != movementFrames && !tertiary.hasAlternate()
						&& !secondary.hasAlternate()) {
					mb.mergeParts(actionFrames,
							actionIndex, actionNext,
							actionNextIndex, idleSequence - 1,
							actionLength,
							movementFrames, movementIndex, movementNext,
							movementNextIndex, objectAnimationId - 1,
							movementLength, tertiary.interleaveOrder,
							tertiary.skinned | secondary.skinned);
				} else {
					mb = tertiary.buildCombined(cast, secondaryObjectAnimationId,
							secondary, sequence);
				}
			} else if (tertiary == null) {
				// Movement only: an alternate animation builds its own model; otherwise the
				// movement frames are merged into mb when they loaded.
				if (secondary != null && secondary.hasAlternate()) {
					mb = secondary.buildSingle(cast, sequence);
				} else if (secondary != null && actionFrames == null && null != movementFrames) {
					mb.mergeParts(movementFrames,
							movementIndex, movementNext,
							movementNextIndex, objectAnimationId - 1,
							movementLength,
							secondary.skinned);
				}
			} else if (tertiary.hasAlternate()) {
				// Action only, by the same split between alternate and merged frames.
				mb = tertiary.buildSingle(cast, secondaryObjectAnimationId);
			} else {
				mb.mergeParts(actionFrames,
						actionIndex, actionNext,
						actionNextIndex, idleSequence - 1,
						actionLength,
						tertiary.skinned);
			}

			// Clears the shared frame and animation slots so they hold no references after this
			// call.
			for (int i = 0; i < frameCount; ++i) {
				FrameSlots.frameSets[i] = null;
				NextFrameSlots.frameSets[i] = null;
				AnimationCache.animations[i] = null;
			}

			// The colour override from p applies while GameClock.time is in [minTime, maxTime) and
			// animationId is non-zero; otherwise the amount is set to 0 so an earlier override
			// does not linger.
			if (mb instanceof RenderModel && p != null && p.animationId != 0 && GameClock.time >= p.minTime
					&& GameClock.time < p.maxTime) {
				((RenderModel) mb).overrideHue = p.keyX;
				((RenderModel) mb).overrideSaturation = p.keyY;
				((RenderModel) mb).overrideLuminance = p.keyZ;
				((RenderModel) mb).overrideAmount = p.animationId;
			} else if (mb instanceof RenderModel) {
				((RenderModel) mb).overrideAmount = 0;
			}

			return mb;
		} catch (Exception e) {
			// Any failure is printed and reported as null, the same result as a model that is not
			// yet loaded.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds the unanimated player model keyed directly by hash, or asks the NPC definition when
	 * npcId is not -1; returns null while any kit or item is not ready.
	 */
	Model getModel(int frame, ModelLoader loader, int nextFrame, int renderID)
	{
		if (-1 == npcId)
		{
			Model player = ModelCache.cache.get(hash);
			if (player == null)
			{
				boolean notReady = false;
				for (int slot = 0; slot < 12; ++slot)
				{
					int item = equipSlots[slot];
					// Kits must report loaded and items must fit the gender; one failure makes the
					// whole call return null rather than a partial model.
					if (item >= 256 && item < 512 && !KitTable.getKit(item - 256).isLoaded(18991))
					{
						notReady = true;
					}
					else if (item >= 512 && !ItemDefinition.getItem(item - 512).fitsGender(female, false))
					{
						notReady = true;
					}
				}

				if (notReady)
				{
					return null;
				}

				UnlitModel[] bodyParts = new UnlitModel[12];
				int bodyPartCount = 0;
				for (int i = 0; i < 12; ++i)
				{
					final int equipmentItemId = equipSlots[i];
					if (equipmentItemId >= 256 && equipmentItemId < 512)
					{
						int id = equipmentItemId - 256;
						UnlitModel part = KitTable.getKit(id).getModelData(true);
						if (null != part)
						{
							bodyParts[bodyPartCount++] = part;
						}
					}
					if (equipmentItemId >= 512)
					{
						// Items use the alternate definition lookup with 474 here.
						ItemDefinition def = ItemDefinition.getItemVariant(equipmentItemId - 512, 474);
						UnlitModel part = def.getModelData(female, (byte) -109);
						if (part != null)
						{
							bodyParts[bodyPartCount++] = part;
						}
					}
				}

				// Only non-null parts were packed, so bodyPartCount tells UnlitModel how many to
				// merge.
				UnlitModel merged = new UnlitModel(bodyParts, bodyPartCount);
				for (int i = 0; i < 5; ++i)
				{
					if (CameraMode.ColorPalette[i].length > colorIndexes[i])
					{
						if (forceRecolor && i == 4)
						{
							merged.recolor(ColorPalette.colors[i], (short) ItemDefinition.cycleColor);
						}
						else
						{
							merged.recolor(ColorPalette.colors[i], CameraMode.ColorPalette[i][colorIndexes[i]]);
						}
					}
					if (TextureTable.palettes[i].length > colorIndexes[i])
					{
						merged.retexture(TextureSourceTable.sources[i], TextureTable.palettes[i][colorIndexes[i]]);
					}
				}

				player = merged.toModel(64, 768, -50, -10, -50);
				// Cached before loader.light runs, so lighting with the current frames is applied
				// on every call.
				ModelCache.cache.put(player, hash);
			}


			if (loader != null)
			{
				player = loader.light(player, (byte) 120, renderID, frame, nextFrame);
			}
			return player;
		}
		else
		{
			NpcDefinition npc = NpcDefinition.loadNpc(npcId);
			return npc.getModel(loader, frame, renderID, -109, nextFrame);
		}
	}

	/**
	 * Matches item ids, not slot positions: a slot value equal to the argument + 512 returns true,
	 * such as 612 for 100, and kit or empty slots never match an argument of 0 or more.
	 */
	public boolean hasEquipmentSlot(int slot)
	{
		for (int item : equipSlots)
		{
			if (item - 512 == slot)
			{
				return true;
			}
		}
		return false;
	}

	public long getHash()
	{
		return hash;
	}

	@Override
	public boolean isFemale()
	{
		return female;
	}

	@Override
	public int[] getEquipmentIds()
	{
		// Returns the live array; writing into it changes this appearance without repacking the
		// hash.
		return equipSlots;
	}

	@Override
	public int[] getColors()
	{
		return colorIndexes;
	}

	@Override
	public int getEquipmentId(KitType type)
	{
		// Out-of-range slots and any value up to 512 report -1, so kits, empty slots and item 0
		// all give -1.
		if (type.getIndex() >= equipSlots.length)
		{
			return -1;
		}
		else
		{
			return equipSlots[type.getIndex()] - 512 <= 0 ? -1 : equipSlots[type.getIndex()] - 512;
		}
	}

	@Override
	public int getKitId(KitType type)
	{
		// Slot values 256 to 511 become kit ids by subtracting 256; items and empty slots give -1.
		if (type.ordinal() >= getEquipmentIds().length)
		{
			return -1;
		}
		else
		{
			int slotValue = getEquipmentIds()[type.getIndex()];
			return slotValue >= 256 && slotValue < 512 ? slotValue - 256 : -1;
		}
	}

	public boolean isEmpty()
	{
		// True only when every slot is 0.
		boolean empty = true;
		for (int item : equipSlots)
		{
			if (item != 0)
			{
				empty = false;
				break;
			}
		}
		return empty;
	}

	@Override
	public void setHash()
	{
		this.refresh();
	}

	@Override
	public void setTransformedNpcId(int npcId)
	{
		// npcId is not part of the hash, so this repack leaves the key unchanged.
		this.npcId = npcId;
		this.refresh();
	}

	@Override
	@Nullable
	public ColorTextureOverride[] getColorTextureOverrides()
	{
		// Collects the definition of each slot holding an item id above 0; with no items worn the
		// result is an empty array, not null.
		ArrayList<ItemDefinition> cycleColorOverrides = new ArrayList<>();
		for (int item : equipSlots)
		{
			if (item - 512 > 0)
			{
				cycleColorOverrides.add(ItemDefinition.getItem(item - 512));
			}
		}
		return cycleColorOverrides.toArray(new ColorTextureOverride[0]);
	}

	@Override
	public int getGender()
	{
		return female ? 1 : 0;
	}
}
