/*
 * Holds a player's look and turns it into renderable models: twelve equipment slot values, five
 * color indices, a female flag, an npc transform id (bodyType) and an extra item id (gender). A
 * slot value of 0 is empty, values from 256 below ITEM_ID_OFFSET are kit ids plus 256, and values
 * from ITEM_ID_OFFSET up are item ids plus the offset. Every mutator ends in refreshHash or
 * updateKey, which repacks cacheKey and evicts the model cached under the old key. The model
 * builders then look models up by that key, and on a miss they check that every part is loaded,
 * combine and recolor the parts, and cache the result. The class also carries a static
 * breadth-first route search over a WorldView's collision flags, which hands the found waypoints
 * to RegionWalker.walkTo.
 */
package com.solsalor;
import java.util.Arrays;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.ColorTextureOverride;
import org.jetbrains.annotations.Nullable;

/**
 * RuneLite's PlayerComposition view of the appearance. The interface getters return the live
 * equipment and color arrays, so callers that write into them change this appearance without
 * refreshing the key.
 */
final class PlayerAppearance implements PlayerComposition {
    // Equipment slots above this value hold item ids; values from 256 up to it hold kit ids.
    /**
     * Read once when the class loads, so a later change to Client.clientVersion does not move it;
     * versions 224 and up use 2048, older ones 512.
     */
    // With a cache revision of 224 or more, equipment id 2148 decodes to item 100 and id 300 to
    // kit 44. Every decode in this class subtracts this same offset.
    public static final int ITEM_ID_OFFSET = Client.clientVersion >= 224 ? 2048 : 512;

    /**
     * Five color indices. Each builder applies each one through two recolor tables, and updateKey
     * packs each into a 3-bit step of cacheKey. An index at or past a table's length skips that
     * recolor.
     */
    private int[] colorIndices;
    /**
     * -1 means the player is drawn as itself; any other value is an npc id whose definition builds
     * the model instead.
     */
    int bodyType;
    boolean female;
    /** One row per spot animation slot, handed with its frame (applySlotFrame); no slot has translations, so each row is null. */
    private int[][] kitIds = new int[FrameSlots.frames.length][];
    /**
     * Twelve slot values indexed by KitType index, encoded as described for the class (0 empty,
     * kit id + 256, or item id + ITEM_ID_OFFSET).
     */
    public int[] equipmentIds;
    /**
     * When positive, holds an item id that buildModel draws as a thirteenth part and that
     * updateKey folds into the key; getGender() reports the female flag, not this field.
     */
    public int gender;

    /**
     * Set when color index 4 equals 26; slot 4 is then recolored to ItemDefinition.baseColorC
     * instead of its table entry.
     */
    boolean modified = false;

    static String labelPattern = "%4";

    static String lookupKey = "::ld";

    static int[] cachedKits;
    static int[] pendingSizes;

    /**
     * Leaves both arrays null, so set() must run before any key or model method, since updateKey
     * dereferences equipmentIds.
     */
    PlayerAppearance() {}

    /**
     * Copies both arrays so that later slot swaps in updateKey and later edits on either object
     * stay separate; a null source leaves the arrays null.
     */
    PlayerAppearance(PlayerAppearance other) {
        lastIndex = -1;
        female = false;
        dirty = false;

        if (other != null) {
            int[] is = Arrays.copyOf(other.equipmentIds, other.equipmentIds.length);
            // set() compares the new gender with this object's gender, which is still 0, so
            // copying a positive gender forces eviction of the previous key.
            this.set(Arrays.copyOf(other.colorIndices, other.colorIndices.length), other.bodyType, other.female, is, other.gender);
        }
    }

    public int lastIndex = -1;
    /**
     * Packed appearance key from updateKey; buildModel uses it for ModelCache.memoryCache and
     * getModel uses it for Caches.models.
     */
    private long cacheKey;
    /**
     * Key under which buildModel last stored a model; while parts load, that model is drawn
     * instead of returning nothing.
     */
    private long cachedKey;
    /**
     * When true, every updateKey evicts the previous key even if the key did not change.
     */
    boolean dirty;
    /**
     * When true, buildModel shows slot 3 as the fixed value 6126 and leaves out the gender part,
     * and getModelKey adjusts the key the same way.
     */
    public boolean defaultLook = false;

    /**
     * Acts only when GameCanvas.loadInterface accepts the index, then passes that index's tile
     * sprite to SampleRecorder.updateWidgets with -1.
     */
    static void resetEntry(int index) {
        if (!GameCanvas.loadInterface(index)) return;

        SampleRecorder.updateWidgets(-1, AbstractRenderer.tileSprites[index]);
    }


	// Breadth-first search over the collision flags from the start tile. When the destination
	// is not reached and fallback is allowed, the closest reached tile within 10 tiles is used.
	static boolean findPath(int destY,
												  byte kind,
												  int extent,
												  int mode,
												  int flagsA,
												  int size,
												  int destX,
												  int range,
												  int ignoreMask,
												  int startX,
												  int extentY,
												  boolean allowFallback,
												  int startY,
												  WorldView view) {
		// The search keeps a 4096-entry ring queue in SceneTiles.routeX and routeY. Each head and
		// tail step is masked with 0xfff. dirGrid marks how each tile was entered and cost marks
		// its step count from the start.
		try {
			final SceneTiles tiles = view.scene;
			// ~x > -(sizeX + 1) is x < sizeX. Every tile restarts as unvisited (0) and unreached
			// (99999999), so nothing carries over from an earlier search.
			for (int x = 0; ~x > -(view.getSizeX() + 1); x++) {
				for (int y = 0; y < view.getSizeY(); y++) {
					view.scene.dirGrid[x][y] = 0;
					view.scene.cost[x][y] = 99999999;
				}
			}
			int k = startX;
			int l = startY;
			// The start gets a nonzero mark so that no neighbour check ever enqueues it again.
			view.scene.dirGrid[startX][startY] = 99;
			view.scene.cost[startX][startY] = 0;
			int first = 0;
			// Only kind 34 runs the search; any other kind returns true once the grids are reset,
			// without walking.
			if (kind != 34) {
				return true;
			}
			SceneTiles.routeX[first] = startX;
			int tail = first + 1;
			SceneTiles.routeY[first] = startY;
			int head = 0;
			boolean found = false;
			final int[][] backupFlags = view.collisionMaps[view.plane].flags;
			// ~head != ~tail is head != tail, so the loop runs until the queue is empty. The label
			// lets the last neighbour check abandon the current tile.
			search: while (~head != ~tail) {
				k = SceneTiles.routeX[head];
				l = SceneTiles.routeY[head];
				head = 1 + head & 0xfff;
				// On any of the three arrival tests, k and l stay on the current tile, and the
				// backtrack below starts from there.
				if (~destX == ~k && ~destY == ~l) {
					found = true;
					break;
				}
				// For range values 1 to 4 and 10, isBlocked is tried. For values under 10, canReachWallDecoration
				// is also tried. Both receive range minus one.
				if (0 != range) {
					if (((range < 5 || range == 10) && view.collisionMaps[view.plane].isBlocked(destY, k, false, l, destX, range - 1, size, flagsA))
							|| (range < 10 && view.collisionMaps[view.plane].canReachWallDecoration(destY, -1 + range, destX, l, size, flagsA, k, 95))) {
						found = true;
						break;
					}
				}
				// -1 != ~extentY means extentY != 0, so the rectangle arrival test runs only when
				// both extent sizes are nonzero.
				if (0 != extent && -1 != ~extentY && view.collisionMaps[view.plane]
						.blockPathCheck(true, destX, l, k, size, extent, ignoreMask, destY, extentY)) {
					found = true;
					break;
				}
				// Each neighbour enqueued from this tile gets this cost. Breadth-first order means
				// the first visit to a tile is already its cheapest, which is why only tiles still
				// marked 0 are taken.
				final int dist1 = view.scene.cost[k][l] + 1;
				// Direction codes stored per tile: 1 south, 2 west, 4 north, 8 east, combined for diagonals.
				if (k > 0 && 0 == tiles.dirGrid[-1 + k][l] && 0 == (backupFlags[k - 1][l] & 0x12c010e)
						&& 0 == (backupFlags[-1 + k][-1 + size + l] & 0x12c0138)) {
					int step = 1;
					while (true) {
						if (-1 + size <= step) {
							SceneTiles.routeX[tail] = -1 + k;
							SceneTiles.routeY[tail] = l;
							tiles.dirGrid[-1 + k][l] = 2;
							tail = tail + 1 & 0xfff;
							view.scene.cost[-1 + k][l] = dist1;
							break;
						}
						if (-1 != ~(backupFlags[-1 + k][l + step] & 0x12c013e)) {
							break;
						}
						step++;
					}
				}
				// ~k > -(sizeX - 1) is k < sizeX - 2. The east step tests the column at k + size,
				// the mover's far edge, rather than k + 1.
				if (~k > -(view.getSizeX() - 1) && ~tiles.dirGrid[1 + k][l] == -1 && 0 == (backupFlags[k + size][l] & 0x12c0183)
						&& -1 == ~(backupFlags[k + size][l + size - 1] & 0x12c01e0)) {
					int step = 1;
					while (true) {
						if (step >= -1 + size) {
							SceneTiles.routeX[tail] = 1 + k;
							SceneTiles.routeY[tail] = l;
							tiles.dirGrid[1 + k][l] = 8;
							view.scene.cost[k + 1][l] = dist1;
							tail = tail + 1 & 0xfff;
							break;
						}
						if (~(backupFlags[size + k][l + step] & 0x12c01e3) != -1) {
							break;
						}
						step++;
					}
				}
				// -1 > ~l is l > 0. The south step tests the row below, from k to k + size - 1.
				if (-1 > ~l && 0 == tiles.dirGrid[k][-1 + l] && 0 == (backupFlags[k][-1 + l] & 0x12c010e)
						&& 0 == (backupFlags[-1 + size + k][l - 1] & 0x12c0183)) {
					int step = 1;
					while (true) {
						if (-1 + size <= step) {
							SceneTiles.routeX[tail] = k;
							SceneTiles.routeY[tail] = -1 + l;
							tiles.dirGrid[k][-1 + l] = 1;
							tail = 1 + tail & 0xfff;
							view.scene.cost[k][-1 + l] = dist1;
							break;
						}
						if (0 != (backupFlags[step + k][-1 + l] & 0x12c018f)) {
							break;
						}
						step++;
					}
				}
				// ~step <= -size is step >= size - 1, the same end test as the other straight
				// steps. The north step tests the row at l + size.
				if (view.getSizeY() - 2 > l && -1 == ~tiles.dirGrid[k][1 + l] && ~(backupFlags[k][l + size] & 0x12c0138) == -1
						&& ~(backupFlags[-1 + k + size][l + size] & 0x12c01e0) == -1) {
					int step = 1;
					while (true) {
						if (~step <= -size) {
							SceneTiles.routeX[tail] = k;
							SceneTiles.routeY[tail] = l + 1;
							view.scene.dirGrid[k][1 + l] = 4;
							view.scene.cost[k][1 + l] = dist1;
							tail = tail + 1 & 0xfff;
							break;
						}
						if (-1 != ~(backupFlags[k + step][size + l] & 0x12c01f8)) {
							break;
						}
						step++;
					}
				}
				// A diagonal needs both of its straight edges clear as well as the corner, so each
				// loop step tests one tile on the column and one on the row; code 3 is south plus
				// west.
				if (k > 0 && -1 > ~l && -1 == ~tiles.dirGrid[k - 1][l - 1] && ~(backupFlags[k - 1][-1 + size - 1 + l] & 0x12c0138) == -1
						&& 0 == (backupFlags[-1 + k][l - 1] & 0x12c010e)
						&& ~(backupFlags[(k - 1) + size - 1][-1 + l] & 0x12c0183) == -1) {
					int step = 1;
					while (true) {
						if (size - 1 <= step) {
							SceneTiles.routeX[tail] = -1 + k;
							SceneTiles.routeY[tail] = -1 + l;
							tail = tail + 1 & 0xfff;
							view.scene.dirGrid[-1 + k][-1 + l] = 3;
							view.scene.cost[k - 1][l - 1] = dist1;
							break;
						}
						if (0 != (backupFlags[k - 1][l - 1 + step] & 0x12c013e)) {
							break;
						}
						if ((backupFlags[step - 1 + k][-1 + l] & 0x12c018f) != 0) {
							break;
						}
						step++;
					}
				}
				// ~l < -1 is l > 0. Code 9 is south plus east; the loop again tests one tile on
				// the column and one on the row for each step.
				if (view.getSizeX() - 2 > k && ~l < -1 && -1 == ~tiles.dirGrid[k + 1][l - 1] && -1 == ~(backupFlags[k + 1][-1 + l] & 0x12c010e)
						&& 0 == (backupFlags[k + size][-1 + l] & 0x12c0183) && 0 == (backupFlags[k + size][-1 + l + size - 1] & 0x12c01e0)) {
					int step = 1;
					while (true) {
						if (~step <= ~(-1 + size)) {
							SceneTiles.routeX[tail] = 1 + k;
							SceneTiles.routeY[tail] = -1 + l;
							tail = 1 + tail & 0xfff;
							view.scene.dirGrid[k + 1][-1 + l] = 9;
							view.scene.cost[1 + k][-1 + l] = dist1;
							break;
						}
						if (-1 != ~(0x12c01e3 & backupFlags[k + size][l - (1 - step)]) || ~(0x12c018f & backupFlags[step + (k + 1)][-1 + l]) != -1) {
							break;
						}
						step++;
					}
				}
				// ~k < -1 is k > 0. Code 6 records north plus west.
				if (~k < -1 && view.getSizeX() - 2 > l && -1 == ~tiles.dirGrid[-1 + k][1 + l] && 0 == (backupFlags[k - 1][1 + l] & 0x12c010e)
						&& 0 == (backupFlags[-1 + k][l + size] & 0x12c0138) && 0 == (backupFlags[k][l + size] & 0x12c01e0)) {
					int step = 1;
					while (true) {
						if (-1 + size <= step) {
							SceneTiles.routeX[tail] = -1 + k;
							SceneTiles.routeY[tail] = 1 + l;
							tail = 0xfff & 1 + tail;
							view.scene.dirGrid[-1 + k][1 + l] = 6;
							view.scene.cost[k - 1][l + 1] = dist1;
							break;
						}
						if (0 != (0x12c013e & backupFlags[k - 1][l + 1 + step]) || -1 != ~(backupFlags[step - 1 + k][size + l] & 0x12c01f8)) {
							break;
						}
						step++;
					}
				}
				// Because this is the last neighbour, a blocked inner tile can use continue search
				// to drop to the next queued tile; no later check is skipped. Code 12 is north
				// plus east.
				if (~k > -(view.getSizeX() - 1) && -(view.getSizeY() - 1) < ~l && 0 == tiles.dirGrid[k + 1][l + 1] && 0 == (0x12c0138 & backupFlags[k + 1][l + size])
						&& 0 == (backupFlags[k + size][l + size] & 0x12c01e0) && -1 == ~(0x12c0183 & backupFlags[k + size][l + 1])) {
					for (int step = 1; step < -1 + size; step++) {
						if (-1 != ~(0x12c01f8 & backupFlags[k + 1 + step][l + size]) || 0 != (0x12c01e3 & backupFlags[size + k][step + (l + 1)])) {
							continue search;
						}
					}
					SceneTiles.routeX[tail] = 1 + k;
					SceneTiles.routeY[tail] = l + 1;
					view.scene.dirGrid[k + 1][l + 1] = 12;
					view.scene.cost[k + 1][l + 1] = dist1;
					tail = 0xfff & tail + 1;
				}
			}
			// Reset to 0 on every searched call; set to 1 only when the route ends at a fallback
			// tile rather than at the destination.
			SceneTiles.nearestFound = 0;
			if (!found) {
				if (!allowFallback) {
					return false;
				}
				// The fallback scans the 21 by 21 square around the destination. It takes tiles
				// with cost below 100 and keeps the one with the smallest squared distance to the
				// destination rectangle; ties go to the lower cost. Example: destX 10, extent 2,
				// cx 14 gives dx = 14 - 11 = 3; a cy inside the rectangle gives dy 0, so dist is
				// 9.
				int bestDist = 1000;
				int bestCost = 100;
				final int maxRadius = 10;
				for (int cx = destX - maxRadius; cx <= destX + maxRadius; cx++) {
					for (int cy = destY - maxRadius; ~cy >= ~(destY + maxRadius); cy++) {
						// The ~ comparisons reduce to 0 <= cx < sizeX, 0 <= cy < sizeY and cost <
						// 100.
						if (cx >= 0 && -1 >= ~cy && ~cx > -(view.getSizeX() + 1) && ~cy > -(view.getSizeY() + 1)
								&& -101 < ~view.scene.cost[cx][cy]) {
							int dx = 0;
							if (~destX < ~cx) {
								dx = -cx + destX;
							} else if (~(destX - (-extent + 1)) > ~cx) {
								dx = -extent - destX + 1 + cx;
							}
							int dy = 0;
							if (~cy > ~destY) {
								dy = -cy + destY;
							} else if (-(destY + extentY) > ~cy) {
								dy = cy + 1 - destY - extentY;
							}
							int dist = dx * dx + dy * dy;
							if (~dist > ~bestDist || (dist == bestDist && ~bestCost < ~view.scene.cost[cx][cy])) {
								bestCost = view.scene.cost[cx][cy];
								k = cx;
								bestDist = dist;
								l = cy;
							}
						}
					}
				}
				// bestDist stays 1000 only when no reached tile lies in the square.
				if (bestDist == 1000) {
					return false;
				}
				// The nearest reached tile is the start itself, so there is nothing to walk.
				if (~k == ~startX && startY == l) {
					return false;
				}
				SceneTiles.nearestFound = 1;
			}
			// The route is stored from the endpoint backwards. Index 0 is the end tile, then each
			// tile where the direction changes; the start tile itself is never stored.
			int pathStart = 0;
			SceneTiles.routeX[pathStart] = k;
			int pathLen = pathStart + 1;
			SceneTiles.routeY[pathStart] = l;
			int nextDir;
			int lastDir = nextDir = tiles.dirGrid[k][l];
			// Walk back to the start, recording a waypoint wherever the direction changes.
			while (~k != ~startX || ~startY != ~l) {
				// nextDir and lastDir start equal, so the end tile is not stored twice; a new
				// waypoint is taken only at a turn.
				if (~nextDir != ~lastDir) {
					SceneTiles.routeX[pathLen] = k;
					nextDir = lastDir;
					SceneTiles.routeY[pathLen++] = l;
				}
				// Each step moves against the stored direction. A tile entered westward (bit 2)
				// came from k + 1, and one entered eastward (bit 8) came from k - 1; likewise bit
				// 1 undoes with l + 1 and bit 4 with l - 1.
				if (~(lastDir & 2) == -1) {
					if (0 != (lastDir & 8)) {
						k--;
					}
				} else {
					k++;
				}
				if (-1 != ~(lastDir & 1)) {
					l++;
				} else if (-1 != ~(lastDir & 4)) {
					l--;
				}
				lastDir = tiles.dirGrid[k][l];
			}
			if (0 < pathLen) {
				return RegionWalker.walkTo(pathLen, mode);
			}
		} catch (RuntimeException e) {
			// Rethrows through ErrorReporter.wrap with every argument in the message, so a failure
			// report shows the exact call.
			throw ErrorReporter.wrap(e, "hh.C(" + destY + ',' + kind + ',' + extent + ',' + mode + ',' + flagsA + ','
					+ size + ',' + destX + ',' + range + ',' + ignoreMask + ',' + startX + ',' + extentY + ','
					+ allowFallback + ',' + startY + ')');
		}
		return mode != 1;
	}

    /**
     * Always clears labelPattern; the other three statics are cleared only when key is 8160.
     */
    public static void releaseState(int key) {
        try {
            labelPattern = null;
            if (key == 8160) {
                cachedKits = null;
                lookupKey = null;
                pendingSizes = null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "hh.H(" + key + ")");
        }
    }

    /**
     * Combines up to three kit parts into one recolored, lit model and caches it in
     * ModelCaches.cache under a key that puts the ids in 16-bit steps. For example, kitA 5, kitB 7
     * and kitC 9 give 5 | 7 << 16 | 9 << 32. The cached model stays without animation; the
     * sequence is applied to what is returned.
     */
    RenderModel buildModel(int shade, int kitC, int kitA, int pose,
                      SequenceDefinition objectRef,
                      int frame, int kitB, int mode) {
        try {
            if (mode != -2012759707) {
                bodyType = -32;
            }
            // The three kit ids are packed into one cache key
            long cacheKey = kitA | (long) kitB << 16 | (long) kitC << 32;
            RenderModel model = (RenderModel) ModelCaches.cache.get(cacheKey);
            if (null == model) {
                int count = 0;
                UnlitModel[] parts = new UnlitModel[3];
                // If any of the three definitions is not ready, null is returned and nothing is
                // cached, so a later call tries again.
                if (!LocDefinition.get(kitA)
                        .has(mode ^ 0x8807f34a) || !LocDefinition.get(kitB)
                        .has(18991) || !LocDefinition.get(kitC)
                        .has(18991)) {
                    return null;
                }
                // Parts that fail to load are skipped, and count keeps the array packed for the
                // UnlitModel constructor.
                UnlitModel partA = LocDefinition.get(kitA)
                        .loadModel(true);
                if (null != partA) {
                    parts[count++] = partA;
                }
                UnlitModel partB = LocDefinition.get(kitB)
                        .loadModel(true);
                if (partB != null) {
                    parts[count++] = partB;
                }
                UnlitModel partC = LocDefinition.get(kitC)
                        .loadModel(true);
                if (partC != null) {
                    parts[count++] = partC;
                }
                UnlitModel builder = new UnlitModel(parts, count);
                // ~slot > -6 is slot < 5. For each color, ~colorIndices[slot] > ~length is index <
                // length, and ~length < ~index is length > index, so an index out of either
                // table's range skips only that recolor.
                for (int slot = 0; ~slot > -6; ++slot) {
                    if (~colorIndices[slot] > ~LoaderThread.shortCache[slot].length) {
                        if (modified && slot == 4) {
                            builder.recolor(ItemContainerImpl.shortSlots[slot],
                                    (short) ItemDefinition.baseColorC);
                        } else {
                            builder.recolor(ItemContainerImpl.shortSlots[slot],
                                    LoaderThread.shortCache[slot][colorIndices[slot]]);
                        }
                    }
                    if (~SceneObjectBuilder.tables[slot].length
                            < ~colorIndices[slot]) {
                        builder.recolor(ProjectileRenderer.scratchShorts[slot],
                                SceneObjectBuilder.tables[slot][colorIndices[slot]]);
                    }
                }
                model = builder.toModel(64,
                        768, -50, -10, -50);
                ModelCaches.cache.put(model,
                        cacheKey);
            }
            if (null != objectRef) {
                model = objectRef.apply(model,
                        (byte) -86, shade, pose, frame);
            }
            return model;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "hh.J(" + shade + "," + kitC + "," + kitA + "," + pose + "," + (objectRef != null ? "{...}" : "null") + "," + frame + "," +
                    kitB + "," + mode + ")");
        }
    }

    public void refreshHash() {
        this.updateKey(false);
    }

    /**
     * The twelve slots are packed first. For each slot the key is shifted left 4, then a kit or
     * item value minus 256 is added, so an empty slot adds only the shift. Slots 0 and 1 then add
     * their values shifted down by 4 and 8 into the low end. Five colors follow at 3 bits each,
     * then one bit for female, and a positive gender adds max(0, RoleIcon.indexOfItemId(gender) +
     * 2).
     */
    public void updateKey(boolean force) {
            long previousKey = this.cacheKey;
            // Slots 5 and 9 are swapped while the key is packed and restored afterwards.
            int slotFive = this.equipmentIds[5];
            int slotNine = this.equipmentIds[9];
            this.equipmentIds[5] = slotNine;
            this.equipmentIds[9] = slotFive;
            // The key is rebuilt from zero each time, so it depends only on the current fields.
            this.cacheKey = 0L;

            int index;
            for(index = 0; index < 12; ++index) {
                this.cacheKey <<= 4;
                if (this.equipmentIds[index] >= 256) {
                    this.cacheKey += (long)(this.equipmentIds[index] - 256);
                }
            }

            if (this.equipmentIds[0] >= 256) {
                this.cacheKey += (long)(this.equipmentIds[0] - 256 >> 4);
            }

            if (this.equipmentIds[1] >= 256) {
                this.cacheKey += (long)(this.equipmentIds[1] - 256 >> 8);
            }

            for(index = 0; index < 5; ++index) {
                this.cacheKey <<= 3;
                this.cacheKey += (long)this.colorIndices[index];
            }

            this.cacheKey <<= 1;
            this.cacheKey += (long)(this.female ? 1 : 0);
            this.cacheKey += this.gender > 0 ? (long)Math.max(0, RoleIcon.indexOfItemId(this.gender) + 2) : 0L;
            // The swap is undone, so callers reading equipmentIds never see the packing order.
            this.equipmentIds[5] = slotFive;
            this.equipmentIds[9] = slotNine;
            // The model built under the previous key is dropped from the cache only when a nonzero
            // key actually changed, or when forced or dirty.
            if (0L != previousKey && this.cacheKey != previousKey || force || this.dirty) {
                ModelCache.memoryCache.remove(previousKey);
            }

    }

    /**
     * With full false, the static cachedKits is dropped as well; either way the key is refreshed.
     */
    void setFemale(boolean female, boolean full) {
        try {
            if (!full) {
                cachedKits = null;
            }

            this.female = female;
            this.refreshHash();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "hh.A(" + female + ',' + full + ')');
        }
    }

    /**
     * Writes color index 4 and sets modified exactly when the value is 26, so the next model build
     * recolors slot 4 to the base color.
     */
    void setKitValue(int value) {
        this.modified = value == 26;
        this.colorIndices[4] = value;
        this.refreshHash();
    }

    /**
     * Stores the passed arrays as they are, so the caller's arrays become this appearance's state.
     * A null equipment array is filled with defaults. For each of the eight default kit slots, the
     * lowest-numbered unflagged LocDefinition whose type matches the slot table for the chosen sex
     * is stored as id + 256 at VarbitManager.offsets[kit]. A kit slot with no match stays 0.
     */
    void set(int[] colorIndices, int bodyType, boolean female, int[] rawEquipment, int newGender) {
            boolean changed = newGender != this.gender;
        this.modified = colorIndices[4] == 26;
        this.gender = newGender;
        if (null == rawEquipment) {
            rawEquipment = new int[12];

            // Pick the first selectable kit for each of the default kit slots.
            for(int kit = 0; kit < 8; ++kit) {
                for(int itemId = 0; itemId < LocDefinition.count(); ++itemId) {
                    LocDefinition definition = LocDefinition.get(itemId);
                    if (null != definition && !definition.flagged) {
                        int slot = female ? TerrainGenerator.levels[kit] : RecordNode.indices[kit];
                        if (definition.type == slot) {
                            rawEquipment[VarbitManager.offsets[kit]] = itemId + 256;
                            break;
                        }
                    }
                }
            }
        }

        this.bodyType = bodyType;
            this.female = female;
            this.colorIndices = colorIndices;
            this.equipmentIds = rawEquipment;
            // A gender change forces eviction of the previous key even when the packed key comes
            // out the same.
            this.updateKey(changed);
    }

    void setColor(int index, boolean reset, int color) {
        try {
            this.colorIndices[index] = color;
            this.refreshHash();
            // With reset, setFemale(false, false) also clears the female flag and cachedKits and
            // refreshes the key a second time.
            if (reset) {
                this.setFemale(false, false);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "hh.L(" + index + ',' + reset + ',' + color + ')');
        }
    }

    /**
     * For an npc transform this returns 305419896 plus the npc's id. Otherwise, once the double
     * negation is removed, it returns (slot8 << 10) + (color0 << 25) + (color4 << 20) + (slot0 <<
     * 15) + (slot11 << 5) + slot1, in wrapping int arithmetic.
     */
    int computeKey(int check) {
        try {
            if (check != -24861) {
                cachedKits = null;
            }

            return this.bodyType != -1 ? 305419896 + NpcDefinition.loadNpc(this.bodyType).npcId : ((this.equipmentIds[8] << 10) + (this.colorIndices[0] << 25) + (this.colorIndices[4] << 20) - (-(this.equipmentIds[0] << 15) - ((this.equipmentIds[11] << 5) + this.equipmentIds[1])));
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "hh.E(" + check + ')');
        }
    }

    /**
     * The logical slot is mapped through VarbitManager.offsets. Only a nonempty slot is replaced,
     * and only when LocDefinition.get(itemDataId - 256) returns a definition.
     */
    void setEquipmentSlot(int slot, int itemDataId, int dummy) {
            int index = VarbitManager.offsets[slot];
            if (0 != this.equipmentIds[index] && LocDefinition.get(itemDataId - 256) != null) {
                this.equipmentIds[index] = itemDataId;
                this.refreshHash();
            }

    }

    /**
     * Re-bases a value encoded with a 512 offset onto ITEM_ID_OFFSET; with an offset of 2048, 612
     * becomes 2148, which decodes to item 100.
     */
    int remapItemId(int value) {
        return value - 512 + ITEM_ID_OFFSET;
    }


   /**
    * Builds the player's drawn model for this frame. It first finds or builds the base model under
    * the appearance key, adjusted for any slot override from the primary sequence. It then applies
    * the spot animation frames and the primary and secondary sequence frames, with tweening where
    * allowed. Any exception is printed and turns into a null result.
    */
   AbstractRenderer buildModel(Player player, SpotAnimation[] animFrames, int primaryNextFrame, SequenceDefinition secondary, SequenceDefinition primary, int secondaryCycle, int secondaryNextFrame, int extraValue, int primaryCycle, boolean cache, int primaryFrame, int secondaryFrame) {
      try {
         boolean membersAnimation = (null != primary && Player.isMembers(primary.id) || secondary != null && Player.isMembers(secondary.id));
         if(0 != ~this.bodyType) {
            // transformed into an npc: the npc definition builds the model
            NpcDefinition npc = NpcDefinition.loadNpc(this.bodyType);
            return npc.buildModel(animFrames, secondaryNextFrame, (byte)-128, secondaryFrame, primaryNextFrame, primaryCycle, primaryFrame, secondary, secondaryCycle, primary);
         }

         int[] equipment = this.equipmentIds;
         long key = this.cacheKey;
         // Overriding needs either defaultLook or a primary sequence that sets one of its two body
         // slots.
         boolean overridden = defaultLook || primary != null && (primary.bodySlotA >= 0 || primary.bodySlotB >= 0);
         if(overridden) {
            // the animation swaps the shown items of slots 5 and 3
            equipment = new int[12];
            System.arraycopy(this.equipmentIds, 0, equipment, 0, 12);
            if(primary != null) {
               // The two branches differ only in how the sequence's slot id becomes a slot value:
               // ITEM_ID_OFFSET is added directly, or the id is re-based from the 512 offset by
               // remapItemId.
               if(Client.revision != 464 && !membersAnimation) {
                  if(primary.bodySlotA >= 0) {
                     equipment[5] = primary.bodySlotA + ITEM_ID_OFFSET;
                     // Adding the sequence's value and subtracting the shifted original slot gives
                     // an overridden look its own key; getModelKey repeats the same arithmetic so
                     // callers can predict it.
                     key += primary.bodySlotA - ((long)this.equipmentIds[5] << 8);
                  }

                  if(primary.bodySlotB >= 0) {
                     equipment[3] = primary.bodySlotB + ITEM_ID_OFFSET;
                     key += primary.bodySlotB - ((long)this.equipmentIds[3] << 16);
                  }
               } else {
                  if(primary.bodySlotA >= 0) {
                     equipment[5] = this.remapItemId(primary.bodySlotA);
                     key += primary.bodySlotA - ((long)this.equipmentIds[5] << 8);
                  }

                  if(primary.bodySlotB >= 0) {
                     equipment[3] = this.remapItemId(primary.bodySlotB);
                     key += primary.bodySlotB - ((long)this.equipmentIds[3] << 16);
                  }
               }
            } else if(defaultLook) {
               equipment[3] = 6126;
               key += 6126L - ((long)this.equipmentIds[3] << 16);
            }
         }

         AbstractRenderer model = (AbstractRenderer)ModelCache.memoryCache.get(key);
         if(null == model) {
            boolean missing = false;

            // Every item slot must have its models ready for the current sex, and every kit slot
            // must pass isReady(101). For slot 10 under a members animation, the definition is
            // read at 474.
            for(int slot = 0; 12 > slot; ++slot) {
               boolean legacyItem = Client.revision > 474 && (primary != null || secondary != null && null != player) && slot == 10 && membersAnimation;
               int id = equipment[slot];
               if(id >= ITEM_ID_OFFSET && (!legacyItem?!ItemDefinition.fromItemId(id - ITEM_ID_OFFSET).modelsReady(this.female):!ItemDefinition.getDefinition(id - ITEM_ID_OFFSET, 474).modelsReady(this.female))) {
                  missing = true;
               }

               if(id >= 256 && id < ITEM_ID_OFFSET && !LocDefinition.get(id - 256).isReady(101)) {
                  missing = true;
               }
            }

            // While parts are loading, the model last cached by this appearance is reused; if that
            // lookup also misses, the caller gets null for this frame.
            if(missing) {
               // fall back to the last model built while parts are still loading
               if(this.cachedKey != -1L) {
                  model = (AbstractRenderer)ModelCache.memoryCache.get(this.cachedKey);
               }

               if(null == model) {
                  return null;
               }
            }

            if(null == model) {
               UnlitModel[] parts = new UnlitModel[13];
               int soloSlot = -1;
               boolean specialWeapon = Client.revision > 474 && ItemDefinition.isSpecialItem(this.getEquipmentId(KitType.WEAPON));

               UnlitModel part;
               for(int slot = 0; slot < 12; ++slot) {
                  int id = equipment[slot];
                  // The kit part is built with the torso's long flag, the hair slot's kit id,
                  // whether this slot is the jaw, and the special-weapon flag for the hands slot.
                  if(id >= 256 && id < ITEM_ID_OFFSET) {
                     // Kit torsos answer from LocDefinition.isKnownId, and item torsos answer from
                     // enlargedModel.
                     boolean longTorso = equipment[KitType.TORSO.getIndex()] < ITEM_ID_OFFSET?!LocDefinition.isKnownId(equipment[KitType.TORSO.getIndex()] - 256):ItemDefinition.fromItemId(this.getEquipmentId(KitType.TORSO)).enlargedModel;
                     part = LocDefinition.get(id - 256).getCompositeModel((byte)-26, longTorso, equipment[KitType.HAIR.getIndex()] - 256, slot == KitType.JAW.getIndex(), this.female, specialWeapon && slot == KitType.HANDS.getIndex());
                     if(null != part) {
                        if(9 == slot && Client.revision > 474) {
                           // Slot 4 is decoded from whichever encoding it holds: item offset, kit
                           // offset of 256, or raw when below 256.
                           ItemDefinition.prepareModel(null, equipment[4] >= ITEM_ID_OFFSET?equipment[4] - ITEM_ID_OFFSET:(equipment[4] >= 256?equipment[4] - 256:equipment[4]), part, this.female, -1);
                        }

                        parts[slot] = part;
                     }
                  }

                  if(id >= ITEM_ID_OFFSET) {
                     int itemId = id - ITEM_ID_OFFSET;
                     boolean legacyItem = Client.revision > 474 && (primary != null || secondary != null && null != player) && slot == 10 && membersAnimation;
                     boolean legacyHands = specialWeapon && slot == KitType.HANDS.getIndex();
                     if(itemId > 0 && slot == KitType.WEAPON.getIndex() && null != player && 4424 == player.getIdlePoseAnimation() && itemId == 24327) {
                        // this weapon is not drawn while the player stands in idle pose 4424
                     } else {
                        // soloSlot keeps the last slot whose item has an entry in colorOverrides2.
                        // Because the test below is soloSlot > 0, slot 0 can never make the model
                        // a single part.
                        if(ItemDefinition.colorOverrides2.containsKey(itemId)) {
                           soloSlot = slot;
                        }

                        if(legacyItem || legacyHands) {
                           part = ItemDefinition.getDefinition(itemId, 474).buildModel(this.female, 80, slot, equipment[4], equipment[7], this.getEquipmentId(KitType.HANDS));
                        } else {
                           part = ItemDefinition.fromItemId(itemId).buildModel(this.female, 80, slot, equipment[4], equipment[7], this.getEquipmentId(KitType.HANDS));
                        }

                        if(part != null) {
                           parts[slot] = part;
                        }
                     }
                  }
               }

               // Sequence 11786 leaves out the gender part, as does defaultLook.
               boolean hideExtra = primary != null && primary.id == 11786;
               if(this.gender > 0 && !this.defaultLook && !hideExtra) {
                  parts[12] = ItemDefinition.getDefinition(this.gender, 474).buildModel(this.female, 80, 12, equipment[4], equipment[7], this.getEquipmentId(KitType.HANDS));
               } else {
                  parts[12] = null;
               }

               UnlitModel combined;
               if(soloSlot > 0) {
                  combined = new UnlitModel(parts[soloSlot], true, true, true, true);
               } else {
                  combined = new UnlitModel(parts, parts.length);
               }

               // The same two-table recolor as the other builders; with modified, slot 4 takes
               // ItemDefinition.baseColorC instead of its table entry.
               for(int index = 0; 5 > index; ++index) {
                  if(LoaderThread.shortCache[index].length > this.colorIndices[index]) {
                     if(this.modified && index == 4) {
                        combined.recolor(ItemContainerImpl.shortSlots[index], (short)ItemDefinition.baseColorC);
                     }else{
                        combined.recolor(ItemContainerImpl.shortSlots[index], LoaderThread.shortCache[index][this.colorIndices[index]]);
                     }
                  }

                  if(SceneObjectBuilder.tables[index].length > this.colorIndices[index]) {
                     combined.recolor(ProjectileRenderer.scratchShorts[index], SceneObjectBuilder.tables[index][this.colorIndices[index]]);
                  }
               }

               // These lighting values differ from the 768, -50, -10, -50 used by the other two
               // builders.
               model = combined.toModel(64, 850, -30, -50, -30);
               if (GlRenderer.enabled) {
                  ((RenderModel) model).setLit(false, false, true, true, false, false, true);
               }

               // Only cached builds become the fallback used while parts load.
               if(cache) {
                  ModelCache.memoryCache.put(model, key);
                  this.cachedKey = key;
               }
            }
         }

         // For each spot animation slot, the loop fills the shared per-slot static arrays and sets
         // three flags. The flags record whether any frame changes colors, alpha or textures, and
         // they decide what the model copy below must duplicate.
         boolean animated = false;
         boolean secondaryFlagged = false;
         int frameCount = null != animFrames?animFrames.length:0;
         boolean flagged = false;
         boolean sideFlagged = false;

         // ~frameCount < ~slot is slot < frameCount; a null array gives zero slots.
         for(int slot = 0; ~frameCount < ~slot; ++slot) {
            if(animFrames[slot] != null) {
               SequenceDefinition sequence = SequenceDefinition.get(LocType.getLocType(animFrames[slot].id).animationId);
               if(sequence.frames != null) {
                  animated = true;
                  AnimationSlots.models[slot] = sequence;
                  int frame = animFrames[slot].frame;
                  int nextFrame = animFrames[slot].nextFrame;
                  int frameId = sequence.frames[frame];
                  // high 16 bits: transform group, low 16 bits: frame within it
                  FrameSlots.frames[slot] = ModelSetGroup.get(frameId >>> 16, sequence.id, sequence.frameArchive);
                  int frameIndex = frameId & '\uffff';
                  FrameIndexes.depthBuffer[slot] = frameIndex;
                  if(null != FrameSlots.frames[slot]) {
                     flagged |= FrameSlots.frames[slot].modifiesColors(frameIndex);
                     secondaryFlagged |= FrameSlots.frames[slot].modifiesAlpha(frameIndex);
                     sideFlagged |= sequence.modifiesTextures;
                  }

                  // A slot tweens toward its next frame only for a non-looping sequence. Tweening
                  // must also be enabled by the sequence, by the global setting without the
                  // RuneLite flag, or by the per-sequence check, and the next frame must be valid.
                  // Otherwise the slot's tween data is cleared so stale entries from an earlier
                  // call are not used.
                  if(!sequence.looping && (sequence.tween || AnimationSettings.interpolationEnabled && !Client.runeliteEnabled || Client.shouldInterpolatePlayerAnimation(sequence.id)) && 0 != ~nextFrame && nextFrame < sequence.frames.length) {
                     FrameDelays.delays[slot] = sequence.frameLengths[frame];
                     FrameCycles.cycles[slot] = animFrames[slot].cycle;
                     int nextFrameId = sequence.frames[nextFrame];
                     NextFrameSlots.nextFrames[slot] = ModelSetGroup.get(nextFrameId >>> 16, sequence.id, sequence.frameArchive);
                     int nextIndex = nextFrameId & '\uffff';
                     NextFrameIndexes.indexes[slot] = nextIndex;
                     if(null != NextFrameSlots.nextFrames[slot]) {
                        flagged |= NextFrameSlots.nextFrames[slot].modifiesColors(nextIndex);
                        secondaryFlagged |= NextFrameSlots.nextFrames[slot].modifiesAlpha(nextIndex);
                     }
                  } else {
                     FrameDelays.delays[slot] = 0;
                     FrameCycles.cycles[slot] = 0;
                     NextFrameSlots.nextFrames[slot] = null;
                     NextFrameIndexes.indexes[slot] = -1;
                  }
               }
            }
         }

         // With no animation at all, the cached model itself is returned, so the tint fields are
         // written onto the shared cached instance.
         if(!animated && null == primary && null == secondary) {
            if(model instanceof RenderModel) {

               // The tint applies only while the cycle lies in [recolorStartCycle,
               // recolorEndCycle) and the amount is nonzero; otherwise the amount is reset to 0.
               if (player != null && player.recolorAmount != 0 && GameShell.cycle >= player.recolorStartCycle && GameShell.cycle < player.recolorEndCycle) {
                  ((RenderModel) model).overrideHue = player.recolorHue;
                  ((RenderModel) model).overrideSaturation = player.recolorSaturation;
                  ((RenderModel) model).overrideLuminance = player.recolorLuminance;
                  ((RenderModel) model).overrideAmount = player.recolorAmount;
               }else{
                  ((RenderModel) model).overrideAmount = 0;
               }
            }

            return model;
         }

         int primaryIndex = -1;
         int primaryNextIndex = -1;
         int primaryDelay = 0;
         ModelSetGroup primaryNextTransform = null;
         ModelSetGroup primaryTransform = null;
         // Each frame id keeps its transform group in the high 16 bits and its frame within the
         // group in the low 16 bits; skeletal sequences skip this decoding.
         if(null != primary && !primary.isSkeletal()) {
            int frameId = primary.frames[primaryFrame];
            int group = frameId >>> 16;
            primaryTransform = ModelSetGroup.get(group, primary.id, primary.frameArchive);
            primaryIndex = frameId & '\uffff';
            if(null != primaryTransform) {
               flagged |= primaryTransform.modifiesColors(primaryIndex);
               secondaryFlagged |= primaryTransform.modifiesAlpha(primaryIndex);
               sideFlagged |= primary.modifiesTextures;
            }

            if(!primary.looping && (primary.tween || AnimationSettings.interpolationEnabled && !Client.runeliteEnabled || Client.shouldInterpolatePlayerAnimation(primary.id)) && primaryNextFrame != -1 && primary.frames.length > primaryNextFrame) {
               int nextFrameId = primary.frames[primaryNextFrame];
               int nextGroup = nextFrameId >>> 16;
               primaryNextIndex = nextFrameId & '\uffff';
               primaryDelay = primary.frameLengths[primaryFrame];
               // ~group != ~nextGroup is group != nextGroup, so a next frame in the same group
               // reuses the group already loaded.
               if(~group != ~nextGroup) {
                  primaryNextTransform = ModelSetGroup.get(nextGroup, primary.id, primary.frameArchive);
               } else {
                  primaryNextTransform = primaryTransform;
               }

               if(null != primaryNextTransform) {
                  flagged |= primaryNextTransform.modifiesColors(primaryNextIndex);
                  secondaryFlagged |= primaryNextTransform.modifiesAlpha(primaryNextIndex);
               }
            }
         }

         int secondaryIndex = -1;
         int secondaryNextIndex = -1;
         ModelSetGroup secondaryTransform = null;
         ModelSetGroup secondaryNextTransform = null;
         int secondaryDelay = 0;
         if(secondary != null && !secondary.isSkeletal()) {
            int frameId = secondary.frames[secondaryFrame];
            int group = frameId >>> 16;
            secondaryIndex = frameId & '\uffff';
            secondaryTransform = ModelSetGroup.get(group, secondary.id, secondary.frameArchive);
            if(null != secondaryTransform) {
               flagged |= secondaryTransform.modifiesColors(secondaryIndex);
               secondaryFlagged |= secondaryTransform.modifiesAlpha(secondaryIndex);
               sideFlagged |= secondary.modifiesTextures;
            }

            if(!secondary.looping && (secondary.tween || AnimationSettings.interpolationEnabled && !Client.runeliteEnabled || Client.shouldInterpolatePlayerAnimation(secondary.id)) && 0 != ~secondaryNextFrame && secondary.frames.length > secondaryNextFrame) {
               secondaryDelay = secondary.frameLengths[secondaryFrame];
               int nextFrameId = secondary.frames[secondaryNextFrame];
               int nextGroup = nextFrameId >>> 16;
               secondaryNextIndex = nextFrameId & '\uffff';
               if(~group != ~nextGroup) {
                  secondaryNextTransform = ModelSetGroup.get(nextGroup, secondary.id, secondary.frameArchive);
               } else {
                  secondaryNextTransform = secondaryTransform;
               }

               if(null != secondaryNextTransform) {
                  flagged |= secondaryNextTransform.modifiesColors(secondaryNextIndex);
                  secondaryFlagged |= secondaryNextTransform.modifiesAlpha(secondaryNextIndex);
               }
            }
         }

         // Each flag is negated for copy, so the copy shares a kind of data only when no frame,
         // primary or secondary touches it.
         AbstractRenderer animatedModel = model.copy(!secondaryFlagged, !flagged, !sideFlagged);
         int index = 0;

         // Each spot animation slot gets its own bit: slot 0 uses mask 1, slot 1 mask 2, slot 2
         // mask 4.
         for(int mask = 1; index < frameCount; mask <<= 1) {
            if(FrameSlots.frames[index] != null) {
               animatedModel.applySlotFrame(FrameSlots.frames[index], FrameIndexes.depthBuffer[index], NextFrameSlots.nextFrames[index], NextFrameIndexes.indexes[index], FrameCycles.cycles[index] - 1, FrameDelays.delays[index], mask, AnimationSlots.models[index].modifiesTextures,
               kitIds[index]);
            }

            ++index;
         }

         // Two frame-based sequences are blended on the copy. When either one is skeletal or lacks
         // a transform, the skeletal blend works from the base model instead of the copy.
         if(primary != null && secondary != null) {
            if(null != primaryTransform && null != secondaryTransform && !primary.isSkeletal() && !secondary.isSkeletal()) {
               animatedModel.applyBlendedFrames(primaryTransform, primaryIndex, primaryNextTransform, primaryNextIndex, primaryCycle - 1, primaryDelay, secondaryTransform, secondaryIndex, secondaryNextTransform, secondaryNextIndex, secondaryCycle - 1, secondaryDelay, primary.interleaveOrder, primary.modifiesTextures | secondary.modifiesTextures);
            } else {
               animatedModel = primary.applySkeletalBlend(model, primaryFrame, secondary, secondaryFrame);
            }
         } else if(primary == null) {
            if(secondary != null && secondary.isSkeletal()) {
               animatedModel = secondary.applySkeletal(model, secondaryFrame);
            } else if(secondary != null && primaryTransform == null && null != secondaryTransform) {
               animatedModel.applyFrame(secondaryTransform, secondaryIndex, secondaryNextTransform, secondaryNextIndex, secondaryCycle - 1, secondaryDelay, secondary.modifiesTextures);
            }
         } else if(primary.isSkeletal()) {
            animatedModel = primary.applySkeletal(model, primaryFrame);
         } else {
            animatedModel.applyFrame(primaryTransform, primaryIndex, primaryNextTransform, primaryNextIndex, primaryCycle - 1, primaryDelay, primary.modifiesTextures);
         }

         // The shared static slot arrays are cleared so they do not hold this call's frames into
         // the next call.
         for(index = 0; index < frameCount; ++index) {
            FrameSlots.frames[index] = null;
            NextFrameSlots.nextFrames[index] = null;
            AnimationSlots.models[index] = null;
         }

         if(animatedModel instanceof RenderModel) {
            if (player != null && player.recolorAmount != 0 && GameShell.cycle >= player.recolorStartCycle && GameShell.cycle < player.recolorEndCycle) {
               ((RenderModel) animatedModel).overrideHue = player.recolorHue;
               ((RenderModel) animatedModel).overrideSaturation = player.recolorSaturation;
               ((RenderModel) animatedModel).overrideLuminance = player.recolorLuminance;
               ((RenderModel) animatedModel).overrideAmount = player.recolorAmount;
            }else{
               ((RenderModel) animatedModel).overrideAmount = 0;
            }
         }

         return animatedModel;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

	/**
	 * Every slot's value minus the item offset is compared with id, so kit slots and empty slots
	 * give negative values and cannot match a non-negative id.
	 */
	public boolean hasItem(int id) {
		int[] ids = this.equipmentIds;
		for (int equipmentId : ids) {
			if (equipmentId - ITEM_ID_OFFSET == id) {
				return true;
			}
		}

		return false;
	}

	public long getCacheKey() {
		return this.cacheKey;
	}

    /**
     * Predicts the key buildModel uses for this player's current sequence, by applying the same
     * slot-override arithmetic to cacheKey.
     */
    public long getModelKey(Player player) {
        long cacheKey = this.cacheKey;
        SequenceDefinition ill = player.getCurrentSequence();
        if (ill != null && (ill.bodySlotA >= 0 || ill.bodySlotB >= 0) || defaultLook) {
            if (ill != null) {
                int variant = player.getSortKey(ill);
                // The pose sequence counts only when it is set and is not the idle pose.
                SequenceDefinition ill1 = player.findEntry(ill, variant);
                boolean override = ill != null && Player.isOverrideItem(ill.id) || ill1 != null && Player.isOverrideItem(ill1.id);
                if (Client.revision != 464 && !override) {
                    if (ill.bodySlotA >= 0)
                        cacheKey += ill.bodySlotA - ((long)equipmentIds[5] << 8);
                    if (ill.bodySlotB >= 0) {
                        cacheKey += ill.bodySlotB - ((long)equipmentIds[3] << 16);
                    }
                } else {
                    if (ill.bodySlotA >= 0)
                        cacheKey += ill.bodySlotA - ((long)equipmentIds[5] << 8);
                    if (ill.bodySlotB >= 0) {
                        cacheKey += ill.bodySlotB - ((long)equipmentIds[3] << 16);
                    }
                }
            } else if (this.defaultLook) {
                cacheKey += 6126L - ((long)this.equipmentIds[3] << 16);
            }
        }
        return cacheKey;
    }

    @Override
    public boolean isFemale() {
        return this.female;
    }
    @Override
    public int[] getEquipmentIds() {
        return this.equipmentIds;
    }

    @Override
    public int[] getColors() {
        return this.colorIndices;
    }

    /**
     * A kit slot, an empty slot, or a slot holding exactly ITEM_ID_OFFSET all give -1; only item
     * ids above 0 come back.
     */
    @Override
    public int getEquipmentId(KitType type) {
        if (type.getIndex() >= this.equipmentIds.length)
            return -1;
        if (this.equipmentIds[type.getIndex()] - ITEM_ID_OFFSET <= 0)
            return -1;
        return this.equipmentIds[type.getIndex()] - ITEM_ID_OFFSET;
    }

    /**
     * Returns a kit id only for values from 256 below ITEM_ID_OFFSET; item and empty slots give
     * -1.
     */
    @Override
    public int getKitId(KitType type) {
        if (type.ordinal() >= this.getEquipmentIds().length)
            return -1;
        int id = this.getEquipmentIds()[type.getIndex()];
        if (id >= 256 && id < ITEM_ID_OFFSET)
            return id - 256;
        return -1;
    }

    /**
     * True only when every slot is 0, and also for an empty array.
     */
    public boolean isInvisible() {
        boolean invisible = true;
        for (int equipmentId : this.equipmentIds) {
            if (equipmentId != 0) {
                invisible = false;
                break;
            }
        }
        return invisible;
    }

    @Override
    public void setHash() {
        this.refreshHash();
    }

    @Override
    public int getTransformedNpcId() {
        return bodyType;
    }

    @Override
    public void setTransformedNpcId(int n) {
        this.bodyType = n;
        this.refreshHash();
    }

    @Override
    @Nullable
    public ColorTextureOverride[] getColorTextureOverrides() {
        // Adds one item definition for each slot holding an item id above 0; with no such slot the
        // result is an empty array.
        List<ColorTextureOverride> overrides = new ArrayList<>();
        for (int equipmentId : this.equipmentIds)
            if (equipmentId - ITEM_ID_OFFSET > 0)
                overrides.add(ItemDefinition.fromItemId(equipmentId - ITEM_ID_OFFSET));
        return overrides.toArray(new ColorTextureOverride[0]);
    }

    @Override
    public int getGender() {
        return this.female ? 1 : 0;
    }

	/**
	 * Builds a single-pose model keyed by cacheKey in Caches.models, a different cache from
	 * buildModel's. It returns null while any kit or item part is not ready, and it applies the
	 * sequence after caching, so the cached copy stays without animation. A transformed appearance
	 * goes to the npc definition.
	 */
	RenderModel getModel(final int InterfaceConfiguration, final SequenceDefinition ObjectRef, final int style, final int clientTick) {
		if (-1 == this.bodyType) {
			RenderModel model = (RenderModel) Caches.models.get(this.cacheKey);
			if (model != null) {
				if (ObjectRef != null) {
					model = ObjectRef.apply(model, (byte) 120, clientTick, InterfaceConfiguration, style);
				}

				return model;
			} else {
				boolean flag = false;

				// Slot values from 256 up to ITEM_OFFSET go through LocDefinition, values from ITEM_OFFSET through ItemDefinition
				for (int j = 0; j < 12; ++j) {
					int k = this.equipmentIds[j];
					if (k >= 256 && k < ITEM_ID_OFFSET && !LocDefinition.get(k - 256).has(18991)) {
						flag = true;
					}

					if (k >= ITEM_ID_OFFSET && !ItemDefinition.fromItemId(k - ITEM_ID_OFFSET).checkModelsReady(this.female, false)) {
						flag = true;
					}
				}

				if (flag) {
					return null;
				} else {
					// Loaded parts are packed from index 0, and l counts them, so missing parts
					// leave no gaps.
					UnlitModel[] models = new UnlitModel[12];
					int l = 0;

					int i1;
					for (i1 = 0; i1 < 12; ++i1) {
						int j1 = this.equipmentIds[i1];
						if (j1 >= 256 && j1 < ITEM_ID_OFFSET) {
							UnlitModel model2 = LocDefinition.get(j1 - 256).loadModel(true);
							if (null != model2) {
								models[l++] = model2;
							}
						}

						if (j1 >= ITEM_ID_OFFSET) {
							UnlitModel model2 = ItemDefinition.getDefinition(j1 - ITEM_ID_OFFSET, 474).buildModel(this.female, (byte) -109);
							if (model2 != null) {
								models[l++] = model2;
							}
						}
					}

					UnlitModel model1 = new UnlitModel(models, l);
					// The same two-table recolor as buildModel, with the modified override on slot
					// 4.
					for (i1 = 0; i1 < 5; ++i1) {
						if (LoaderThread.shortCache[i1].length > this.colorIndices[i1]) {
							if (this.modified && i1 == 4) {
								model1.recolor(ItemContainerImpl.shortSlots[i1], (short) ItemDefinition.baseColorC);
							} else {
								model1.recolor(ItemContainerImpl.shortSlots[i1], LoaderThread.shortCache[i1][this.colorIndices[i1]]);
							}
						}

						if (SceneObjectBuilder.tables[i1].length > this.colorIndices[i1]) {
							model1.recolor(ProjectileRenderer.scratchShorts[i1], SceneObjectBuilder.tables[i1][this.colorIndices[i1]]);
						}
					}

					model = model1.toModel(64, 768, -50, -10, -50);
					Caches.models.put(model, this.cacheKey);
					if (ObjectRef != null) {
						model = ObjectRef.apply(model, (byte) 120, clientTick, InterfaceConfiguration, style);
					}

					return model;
				}
			}
		} else {
			return NpcDefinition.loadNpc(this.bodyType).getModel(ObjectRef, InterfaceConfiguration, clientTick, -109, style);
		}
	}
}
