package com.solsalor;
import net.runelite.api.PlayerComposition;

final class PlayerAppearance implements PlayerComposition {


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
		try {
			final TileGrid tiles = view.tiles;
			for (int x = 0; ~x > -(view.getSizeX() + 1); x++) {
				for (int y = 0; y < view.getSizeY(); y++) {
					view.tiles.dirGrid[x][y] = 0;
					view.tiles.cost[x][y] = 99999999;
				}
			}
			int k = startX;
			int l = startY;
			// The start gets a nonzero direction code so it is never queued again, and it gets
			// cost 0 so neighbours start at 1.
			view.tiles.dirGrid[startX][startY] = 99;
			view.tiles.cost[startX][startY] = 0;
			int first = 0;
			// Only kind 34 runs the search. Any other kind returns true after the grids are reset,
			// and no path is written.
			if (kind != 34) {
				return true;
			}
			PathXBuffer.values[first] = startX;
			int tail = first + 1;
			PathYBuffer.values[first] = startY;
			int head = 0;
			boolean found = false;
			final int[][] backupFlags = view.collision[view.plane].flags;
			search: while (~head != ~tail) {
				k = PathXBuffer.values[head];
				l = PathYBuffer.values[head];
				// The queue is a ring of 4096 entries (indices masked with 0xfff), so fewer than
				// 4096 tiles may be pending at once.
				head = 1 + head & 0xfff;
				if (~destX == ~k && ~destY == ~l) {
					found = true;
					break;
				}
				// For range values 1 to 4 and 10, canStep is tried. For values under 10, hasWall
				// is also tried. Both receive range minus one.
				if (0 != range) {
					if (((range < 5 || range == 10) && view.collision[view.plane].canStep(destY, k, false, l, destX, range - 1, size, flagsA))
							|| (range < 10 && view.collision[view.plane].hasWall(destY, -1 + range, destX, l, size, flagsA, k, 95))) {
						found = true;
						break;
					}
				}
				// This is tried only when both extent and extentY are nonzero.
				if (0 != extent && -1 != ~extentY && view.collision[view.plane]
						.isClear(true, destX, l, k, size, extent, ignoreMask, destY, extentY)) {
					found = true;
					break;
				}
				// Unvisited tiles still hold 99999999, so this cost only ever lowers a fresh
				// tile's value.
				final int dist1 = view.tiles.cost[k][l] + 1;
				// Direction codes stored per tile: 1 south, 2 west, 4 north, 8 east, combined for diagonals.
				if (k > 0 && 0 == tiles.dirGrid[-1 + k][l] && 0 == (backupFlags[k - 1][l] & 0x12c010e)
						&& 0 == (backupFlags[-1 + k][-1 + size + l] & 0x12c0138)) {
					// For a footprint wider than one tile, the remaining tiles along the leading
					// edge must also be free. For size 1 the loop accepts immediately.
					int step = 1;
					while (true) {
						if (-1 + size <= step) {
							PathXBuffer.values[tail] = -1 + k;
							PathYBuffer.values[tail] = l;
							tiles.dirGrid[-1 + k][l] = 2;
							tail = tail + 1 & 0xfff;
							view.tiles.cost[-1 + k][l] = dist1;
							break;
						}
						if (-1 != ~(backupFlags[-1 + k][l + step] & 0x12c013e)) {
							break;
						}
						step++;
					}
				}
				// East and north moves need the index below size minus 2, and west and south moves
				// need it above 0.
				if (~k > -(view.getSizeX() - 1) && ~tiles.dirGrid[1 + k][l] == -1 && 0 == (backupFlags[k + size][l] & 0x12c0183)
						&& -1 == ~(backupFlags[k + size][l + size - 1] & 0x12c01e0)) {
					int step = 1;
					while (true) {
						if (step >= -1 + size) {
							PathXBuffer.values[tail] = 1 + k;
							PathYBuffer.values[tail] = l;
							tiles.dirGrid[1 + k][l] = 8;
							view.tiles.cost[k + 1][l] = dist1;
							tail = tail + 1 & 0xfff;
							break;
						}
						if (~(backupFlags[size + k][l + step] & 0x12c01e3) != -1) {
							break;
						}
						step++;
					}
				}
				if (-1 > ~l && 0 == tiles.dirGrid[k][-1 + l] && 0 == (backupFlags[k][-1 + l] & 0x12c010e)
						&& 0 == (backupFlags[-1 + size + k][l - 1] & 0x12c0183)) {
					int step = 1;
					while (true) {
						if (-1 + size <= step) {
							PathXBuffer.values[tail] = k;
							PathYBuffer.values[tail] = -1 + l;
							tiles.dirGrid[k][-1 + l] = 1;
							tail = 1 + tail & 0xfff;
							view.tiles.cost[k][-1 + l] = dist1;
							break;
						}
						if (0 != (backupFlags[step + k][-1 + l] & 0x12c018f)) {
							break;
						}
						step++;
					}
				}
				if (view.getSizeY() - 2 > l && -1 == ~tiles.dirGrid[k][1 + l] && ~(backupFlags[k][l + size] & 0x12c0138) == -1
						&& ~(backupFlags[-1 + k + size][l + size] & 0x12c01e0) == -1) {
					int step = 1;
					while (true) {
						if (~step <= -size) {
							PathXBuffer.values[tail] = k;
							PathYBuffer.values[tail] = l + 1;
							view.tiles.dirGrid[k][1 + l] = 4;
							view.tiles.cost[k][1 + l] = dist1;
							tail = tail + 1 & 0xfff;
							break;
						}
						if (-1 != ~(backupFlags[k + step][size + l] & 0x12c01f8)) {
							break;
						}
						step++;
					}
				}
				if (k > 0 && -1 > ~l && -1 == ~tiles.dirGrid[k - 1][l - 1] && ~(backupFlags[k - 1][-1 + size - 1 + l] & 0x12c0138) == -1
						&& 0 == (backupFlags[-1 + k][l - 1] & 0x12c010e)
						&& ~(backupFlags[(k - 1) + size - 1][-1 + l] & 0x12c0183) == -1) {
					int step = 1;
					while (true) {
						if (size - 1 <= step) {
							PathXBuffer.values[tail] = -1 + k;
							PathYBuffer.values[tail] = -1 + l;
							tail = tail + 1 & 0xfff;
							view.tiles.dirGrid[-1 + k][-1 + l] = 3;
							view.tiles.cost[k - 1][l - 1] = dist1;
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
				if (view.getSizeX() - 2 > k && ~l < -1 && -1 == ~tiles.dirGrid[k + 1][l - 1] && -1 == ~(backupFlags[k + 1][-1 + l] & 0x12c010e)
						&& 0 == (backupFlags[k + size][-1 + l] & 0x12c0183) && 0 == (backupFlags[k + size][-1 + l + size - 1] & 0x12c01e0)) {
					int step = 1;
					while (true) {
						if (~step <= ~(-1 + size)) {
							PathXBuffer.values[tail] = 1 + k;
							PathYBuffer.values[tail] = -1 + l;
							tail = 1 + tail & 0xfff;
							view.tiles.dirGrid[k + 1][-1 + l] = 9;
							view.tiles.cost[1 + k][-1 + l] = dist1;
							break;
						}
						if (-1 != ~(0x12c01e3 & backupFlags[k + size][l - (1 - step)]) || ~(0x12c018f & backupFlags[step + (k + 1)][-1 + l]) != -1) {
							break;
						}
						step++;
					}
				}
				if (~k < -1 && view.getSizeX() - 2 > l && -1 == ~tiles.dirGrid[-1 + k][1 + l] && 0 == (backupFlags[k - 1][1 + l] & 0x12c010e)
						&& 0 == (backupFlags[-1 + k][l + size] & 0x12c0138) && 0 == (backupFlags[k][l + size] & 0x12c01e0)) {
					int step = 1;
					while (true) {
						if (-1 + size <= step) {
							PathXBuffer.values[tail] = -1 + k;
							PathYBuffer.values[tail] = 1 + l;
							tail = 0xfff & 1 + tail;
							view.tiles.dirGrid[-1 + k][1 + l] = 6;
							view.tiles.cost[k - 1][l + 1] = dist1;
							break;
						}
						if (0 != (0x12c013e & backupFlags[k - 1][l + 1 + step]) || -1 != ~(backupFlags[step - 1 + k][size + l] & 0x12c01f8)) {
							break;
						}
						step++;
					}
				}
				if (~k > -(view.getSizeX() - 1) && -(view.getSizeY() - 1) < ~l && 0 == tiles.dirGrid[k + 1][l + 1] && 0 == (0x12c0138 & backupFlags[k + 1][l + size])
						&& 0 == (backupFlags[k + size][l + size] & 0x12c01e0) && -1 == ~(0x12c0183 & backupFlags[k + size][l + 1])) {
					// Any blocked edge tile skips this move. It is the last direction tried, so
					// skipping it just moves on to the next queued tile.
					for (int step = 1; step < -1 + size; step++) {
						if (-1 != ~(0x12c01f8 & backupFlags[k + 1 + step][l + size]) || 0 != (0x12c01e3 & backupFlags[size + k][step + (l + 1)])) {
							continue search;
						}
					}
					PathXBuffer.values[tail] = 1 + k;
					PathYBuffer.values[tail] = l + 1;
					view.tiles.dirGrid[k + 1][l + 1] = 12;
					view.tiles.cost[k + 1][l + 1] = dist1;
					tail = 0xfff & tail + 1;
				}
			}
			// This is reset on every search and set to 1 only when the fallback tile is used.
			PathResult.nearestFound = 0;
			if (!found) {
				if (!allowFallback) {
					return false;
				}
				// The sentinel 1000 exceeds the largest real value, 10*10 + 10*10 = 200, so it
				// survives only if no tile qualifies.
				int bestDist = 1000;
				int bestCost = 100;
				final int maxRadius = 10;
				for (int cx = destX - maxRadius; cx <= destX + maxRadius; cx++) {
					for (int cy = destY - maxRadius; ~cy >= ~(destY + maxRadius); cy++) {
						if (cx >= 0 && -1 >= ~cy && ~cx > -(view.getSizeX() + 1) && ~cy > -(view.getSizeY() + 1)
								&& -101 < ~view.tiles.cost[cx][cy]) {
							int dx = 0;
							// dx is the gap to the destination rectangle, and it is zero inside
							// it. For example, destX 10, extent 2 and cx 14 give 14 - 11 = 3.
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
							// When squared distances tie, the tile with the lower path cost wins.
							if (~dist > ~bestDist || (dist == bestDist && ~bestCost < ~view.tiles.cost[cx][cy])) {
								bestCost = view.tiles.cost[cx][cy];
								k = cx;
								bestDist = dist;
								l = cy;
							}
						}
					}
				}
				if (bestDist == 1000) {
					return false;
				}
				// A fallback that lands on the start tile gives no movement, so it counts as
				// failure.
				if (~k == ~startX && startY == l) {
					return false;
				}
				PathResult.nearestFound = 1;
			}
			int pathStart = 0;
			PathXBuffer.values[pathStart] = k;
			int pathLen = pathStart + 1;
			PathYBuffer.values[pathStart] = l;
			int nextDir;
			int lastDir = nextDir = tiles.dirGrid[k][l];
			// Walk back to the start, recording a waypoint wherever the direction changes.
			while (~k != ~startX || ~startY != ~l) {
				if (~nextDir != ~lastDir) {
					PathXBuffer.values[pathLen] = k;
					nextDir = lastDir;
					PathYBuffer.values[pathLen++] = l;
				}
				// Each step moves opposite the stored code. Bit 2 steps x+1, bit 8 steps x-1, bit
				// 1 steps y+1 and bit 4 steps y-1.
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
				return PathWriter.writePath(pathLen, mode);
			}
		} catch (RuntimeException e) {
			// The rethrown error carries every argument for diagnosis.
			throw Errors.wrap(e, "hh.C(" + destY + ',' + kind + ',' + extent + ',' + mode + ',' + flagsA + ','
					+ size + ',' + destX + ',' + range + ',' + ignoreMask + ',' + startX + ',' + extentY + ','
					+ allowFallback + ',' + startY + ')');
		}
		return mode != 1;
	}

}
