/*
 * Runs three kinds of widget and scene work that share only static state: a test of a key code
 * against fixed sets, a walk over a widget tree that fires close or child-change scripts, and a
 * route search over the scene grid. findPath clears the scene's dirGrid and cost arrays, searches
 * breadth-first from a start tile, and then walks the direction marks back into
 * SceneTiles.routeX/routeY before handing the waypoint count to RegionWalker.walkTo. release nulls
 * four of the static fields, so any later reader of those fields sees null.
 */
package com.solsalor;

import java.util.Arrays;

import net.runelite.api.widgets.ComponentID;

final class WidgetUtil {
	static int counter = 0;
	/** The scroll position opcodes 324 and 325 last captured (-1: none yet) and the target they keep beside it. */
	static int scrollLast = -1;
	static int scrollTarget;

	/**
	 * Returns true when keyCode is in any of three fixed sets, testing the sets in turn. Each
	 * ~keyCode != -n test excludes keyCode n - 1; for example, ~keyCode != -6 means keyCode 5
	 * makes the first condition false, so the method returns true.
	 */
	static boolean isControlKey(int keyCode) {
		if (keyCode != 47 && ~keyCode != -6 && ~keyCode != -44 && ~keyCode != -36 && ~keyCode != -59 && ~keyCode != -23
				&& keyCode != 40 && ~keyCode != -4) {
			if (~keyCode != -10 && ~keyCode != -13 && ~keyCode != -1007 && ~keyCode != -1004) {
				return keyCode == 25 || ~keyCode == -24 || keyCode == 48 || ~keyCode == -8 || ~keyCode == -14
						|| ~keyCode == -9 || ~keyCode == -33 || ~keyCode == -29 || ~keyCode == -60 || ~keyCode == -52
						|| ~keyCode == -42;
			}
			return true;
		}
		return true;
	}

	/**
	 * Nothing happens unless output is true. Recursive calls always pass true, so one call with
	 * true covers the whole subtree below each container.
	 */
	static void refreshWidgets(Widget2[] doms, boolean output, int mode) {
		if (output) {
			// ~i > ~doms.length is the same as i < doms.length.
			for (int i = 0; ~i > ~doms.length; ++i) {
				Widget2 dom = doms[i];

				if (null != dom) {
					// Only type 0 widgets are recursed into and looked up in
					// WidgetRegistry.openWidgets, so their children are handled before the
					// widget's own listeners run.
					if (dom.type == 0) {
						if (null != dom.children)
							WidgetUtil.refreshWidgets(dom.children, true, mode);

						WidgetNodeImpl nodeImpl = (WidgetNodeImpl) WidgetRegistry.openWidgets.get(dom.uid);
						if (null != nodeImpl)
							WidgetRegistry.setWidgetUid(mode, nodeImpl.uid);
					}

					// ~mode == -1 holds only for mode 0, so close listeners fire only in that
					// mode.
					if (~mode == -1 && null != dom.closeListener) {
						ClientScriptEvent scriptEvent = new ClientScriptEvent();
						scriptEvent.arguments = dom.closeListener;
						scriptEvent.source = dom;

						ToneSynth.runScript(scriptEvent);
					}

					// -2 == ~mode holds only for mode 1. The index test on the next line passes
					// when childIndex >= 0; a negative childIndex fires the script with no parent
					// check.
					if (-2 == ~mode && null != dom.childChangeListener) {
						if (!(-1 < ~dom.childIndex)) {
							// only fire while the widget is still its parent's child at that index
							Widget2 parent = Client.lookupWidget(dom.uid);
							// ~dom.childIndex <= ~parent.children.length means childIndex >=
							// children.length. The continue skips only this widget, not the rest
							// of doms.
							if (null == parent || null == parent.children || ~dom.childIndex <= ~parent.children.length
									|| parent.children[dom.childIndex] != dom)
								continue;
						}

						ClientScriptEvent changeEvent = new ClientScriptEvent();
						changeEvent.arguments = dom.childChangeListener;
						changeEvent.source = dom;

						ToneSynth.runScript(changeEvent);
					}
				}
			}
		}
	}

	/**
	 * The target tile is (startX, sizeY) and the search starts at (start, originY). With
	 * approximate set, it can fall back to the nearest reached tile. The method returns false when
	 * no route is written, and otherwise returns what RegionWalker.walkTo gives for the waypoint
	 * count and startY. Any RuntimeException is rethrown through ErrorReporter.wrap with every
	 * argument in the message.
	 */
	static boolean findPath(int destinationX, int routeType, int sizeX, int originY, int sizeY, boolean approximate,
			int targetLength, int objectConfig, int startX, int startY, int remainingSteps, int start,
			WorldView worldView) {
		try {
			for (int j = 0; worldView.getSizeX() > j; ++j) {
				// -(sizeY + 1) < ~k reduces to k < getSizeY(), so the whole sizeX by sizeY grid is
				// reset. Every tile starts unvisited (dirGrid 0) with a cost that no reached tile
				// can match.
				for (int k = 0; -(worldView.getSizeY() + 1) < ~k; ++k) {
					worldView.scene.dirGrid[j][k] = 0;
					worldView.scene.cost[j][k] = 99999999;
				}
			}

			// The start tile gets a nonzero mark so no neighbour step re-enqueues it. The
			// back-walk stops at the start before reading that mark.
			worldView.scene.dirGrid[start][originY] = 99;
			worldView.scene.cost[start][originY] = 0;

			int currentX = start;
			int currentY = originY;
			int head = 0;
			int tail = 0;

			SceneTiles.routeX[tail] = start;
			SceneTiles.routeY[tail++] = originY;

			int[][] pathMarks = worldView.collisionMaps[worldView.plane].flags;

			boolean found = false;

			// breadth-first search outward from the start tile through a ring buffer of 4096 entries
			while (head != tail) {
				currentX = SceneTiles.routeX[head];
				currentY = SceneTiles.routeY[head];
				// Masking with 0xfff wraps the index at 4096, so head and tail stay within the
				// route arrays. The queue empties when head catches tail.
				head = head + 1 & 0xfff;

				if (startX == currentX && ~sizeY == ~currentY) {
					found = true;
					break;
				}

				// A nonzero routeType asks collisionMaps to test reaching the target from the
				// current tile. routeType below 5 or equal to 10 (~routeType == -11) uses
				// isBlocked, and routeType below 10 also tries canReachWallDecoration.
				if (-1 != ~routeType) {
					if ((5 > routeType || -11 == ~routeType)
							&& worldView.collisionMaps[worldView.plane].isBlocked(sizeY, currentX, false, currentY,
									startX, routeType - 1, 2, objectConfig)) {
						found = true;
						break;
					}

					if (routeType < 10 && worldView.collisionMaps[worldView.plane].canReachWallDecoration(sizeY, routeType - 1,
							startX, currentY, 2, objectConfig, currentX, 88)) {
						found = true;
						break;
					}
				}

				// A nonzero destinationX and targetLength give the target a width and height;
				// blockPathCheck returning true ends the search.
				if (0 == destinationX || -1 == ~targetLength
						|| !worldView.collisionMaps[worldView.plane].blockPathCheck(true, startX, currentY, currentX, 2,
								destinationX, sizeX, sizeY, targetLength)) {
					// Every neighbour is queued only if it is unvisited and its masked collision
					// flags are clear. Its dirGrid value records which way leads back, and the
					// back-walk decodes it: 2 means x + 1, 8 means x - 1, 1 means y + 1 and 4
					// means y - 1. Diagonals combine two of these, as 3 = 2 + 1 and 12 = 8 + 4.
					int cost = worldView.scene.cost[currentX][currentY] + 1;

					if (currentX > 0 && -1 == ~worldView.scene.dirGrid[currentX - 1][currentY]
							&& 0 == (pathMarks[-1 + currentX][currentY] & 0x12c010e)
							&& -1 == ~(pathMarks[-1 + currentX][currentY + 1] & 0x12c0138)) {
						SceneTiles.routeX[tail] = currentX - 1;
						SceneTiles.routeY[tail] = currentY;
						tail = 1 + tail & 0xfff;
						worldView.scene.dirGrid[currentX - 1][currentY] = 2;
						worldView.scene.cost[-1 + currentX][currentY] = cost;
					}

					if (worldView.getSizeX() - 2 > currentX
							&& -1 == ~worldView.scene.dirGrid[1 + currentX][currentY]
							&& 0 == (pathMarks[2 + currentX][currentY] & 0x12c0183)
							&& 0 == (pathMarks[currentX + 2][1 + currentY] & 0x12c01e0)) {
						SceneTiles.routeX[tail] = 1 + currentX;
						SceneTiles.routeY[tail] = currentY;
						tail = 0xfff & tail + 1;
						worldView.scene.dirGrid[currentX + 1][currentY] = 8;
						worldView.scene.cost[currentX + 1][currentY] = cost;
					}

					if (currentY > 0 && ~worldView.scene.dirGrid[currentX][currentY - 1] == -1
							&& (0x12c010e & pathMarks[currentX][-1 + currentY]) == 0
							&& -1 == ~(pathMarks[currentX + 1][currentY - 1] & 0x12c0183)) {
						SceneTiles.routeX[tail] = currentX;
						SceneTiles.routeY[tail] = -1 + currentY;
						worldView.scene.dirGrid[currentX][-1 + currentY] = 1;
						worldView.scene.cost[currentX][-1 + currentY] = cost;
						tail = 1 + tail & 0xfff;
					}

					if (~currentY > -(worldView.getSizeY() - 2)
							&& ~worldView.scene.dirGrid[currentX][1 + currentY] == -1
							&& -1 == ~(pathMarks[currentX][2 + currentY] & 0x12c0138)
							&& -1 == ~(pathMarks[1 + currentX][currentY + 2] & 0x12c01e0)) {
						SceneTiles.routeX[tail] = currentX;
						SceneTiles.routeY[tail] = 1 + currentY;
						worldView.scene.dirGrid[currentX][1 + currentY] = 4;
						tail = 1 + tail & 0xfff;
						worldView.scene.cost[currentX][1 + currentY] = cost;
					}

					if (currentX > 0 && currentY > 0
							&& -1 == ~worldView.scene.dirGrid[-1 + currentX][-1 + currentY]
							&& -1 == ~(0x12c0138 & pathMarks[-1 + currentX][currentY])
							&& 0 == (pathMarks[-1 + currentX][-1 + currentY] & 0x12c010e)
							&& 0 == (0x12c0183 & pathMarks[currentX][-1 + currentY])) {
						SceneTiles.routeX[tail] = -1 + currentX;
						SceneTiles.routeY[tail] = -1 + currentY;
						worldView.scene.dirGrid[-1 + currentX][-1 + currentY] = 3;
						worldView.scene.cost[-1 + currentX][-1 + currentY] = cost;
						tail = 0xfff & tail + 1;
					}

					if (-(worldView.getSizeX() - 2) < ~currentX && 0 < currentY
							&& ~worldView.scene.dirGrid[1 + currentX][currentY - 1] == -1
							&& -1 == ~(pathMarks[currentX + 1][currentY - 1] & 0x12c010e)
							&& -1 == ~(0x12c0183 & pathMarks[2 + currentX][currentY - 1])
							&& -1 == ~(0x12c01e0 & pathMarks[currentX + 2][currentY])) {
						SceneTiles.routeX[tail] = 1 + currentX;
						SceneTiles.routeY[tail] = -1 + currentY;
						tail = 0xfff & 1 + tail;
						worldView.scene.dirGrid[currentX + 1][-1 + currentY] = 9;
						worldView.scene.cost[1 + currentX][currentY - 1] = cost;
					}

					if (-1 > ~currentX && -(worldView.getSizeY() - 2) < ~currentY
							&& 0 == worldView.scene.dirGrid[currentX - 1][1 + currentY]
							&& -1 == ~(pathMarks[-1 + currentX][currentY + 1] & 0x12c010e)
							&& 0 == (0x12c0138 & pathMarks[-1 + currentX][2 + currentY])
							&& -1 == ~(0x12c01e0 & pathMarks[currentX][2 + currentY])) {
						SceneTiles.routeX[tail] = currentX - 1;
						SceneTiles.routeY[tail] = 1 + currentY;
						worldView.scene.dirGrid[currentX - 1][1 + currentY] = 6;
						worldView.scene.cost[-1 + currentX][1 + currentY] = cost;
						tail = 1 + tail & 0xfff;
					}

					if (-(worldView.getSizeX() - 2) < ~currentX && ~currentY > -(worldView.getSizeY() - 2)
							&& -1 == ~worldView.scene.dirGrid[1 + currentX][currentY + 1]
							&& -1 == ~(0x12c0138 & pathMarks[currentX + 1][currentY + 2])
							&& -1 == ~(pathMarks[currentX + 2][2 + currentY] & 0x12c01e0)
							&& 0 == (pathMarks[currentX + 2][currentY + 1] & 0x12c0183)) {
						SceneTiles.routeX[tail] = 1 + currentX;
						SceneTiles.routeY[tail] = 1 + currentY;
						tail = 1 + tail & 0xfff;
						worldView.scene.dirGrid[currentX + 1][1 + currentY] = 12;
						worldView.scene.cost[1 + currentX][1 + currentY] = cost;
					}
				} else {
					found = true;
					break;
				}
			}

			SceneTiles.nearestFound = 0;
			if (found || approximate) {
				if (!found) {
					// no route reached the target: pick the closest reachable tile around it
					int bestDistance = 1000;
					int bestCost = 100;
					int radius = 10;

					for (int searchX = -radius + startX; ~searchX >= ~(radius + startX); ++searchX) {
						for (int searchY = sizeY - radius; ~searchY >= ~(radius + sizeY); ++searchY) {
							if (-1 >= ~searchX && -1 >= ~searchY && -(worldView.getSizeX() + 1) < ~searchX
									&& worldView.getSizeY() > searchY
									&& worldView.scene.cost[searchX][searchY] < 100) {
								int dx = 0;
								int dy = 0;

								if (~searchX <= ~startX) {
									if (~searchX < ~(-1 + destinationX + startX)) {
										dx = 1 + searchX - destinationX - startX;
									}
								} else {
									dx = startX - searchX;
								}

								if (~sizeY >= ~searchY) {
									if (~searchY < ~(-1 + sizeY + targetLength)) {
										dy = 1 - sizeY - targetLength + searchY;
									}
								} else {
									dy = -searchY + sizeY;
								}

								int distance = dx * dx + dy * dy;

								if (distance < bestDistance || ~bestDistance == ~distance
										&& worldView.scene.cost[searchX][searchY] < bestCost) {
									bestCost = worldView.scene.cost[searchX][searchY];
									bestDistance = distance;
									currentX = searchX;
									currentY = searchY;
								}
							}
						}
					}

					// bestDistance still at 1000 means no tile qualified, so there is nothing to
					// walk to.
					if (~bestDistance == -1001) {
						return false;
					}

					// A nearest tile equal to the start would give a route of no steps.
					if (start == currentX && ~currentY == ~originY) {
						return false;
					}

					SceneTiles.nearestFound = 1;
				}

				// walk back to the start, recording a waypoint at every change of direction
				int index = 0;
				SceneTiles.routeX[index] = currentX;
				int pathLength = index + 1;
				SceneTiles.routeY[index] = currentY;

				int lastDirection;
				int direction = lastDirection = worldView.scene.dirGrid[currentX][currentY];

				while (start != currentX || originY != currentY) {
					if (lastDirection != direction) {
						SceneTiles.routeX[pathLength] = currentX;
						SceneTiles.routeY[pathLength++] = currentY;
						lastDirection = direction;
					}

					if ((direction & 2) != 0) {
						currentX++;
					} else if (-1 != ~(8 & direction)) {
						currentX--;
					}

					if ((direction & 1) != 0) {
						currentY++;
					} else if (~(direction & 4) != -1) {
						currentY--;
					}

					direction = worldView.scene.dirGrid[currentX][currentY];
				}

				// ~pathLength < -1 means pathLength > 0.
				if (~pathLength < -1) {
					return RegionWalker.walkTo(pathLength, startY);
				}

				return 1 != startY;
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "aa.A(" + destinationX + "," + routeType + "," + sizeX + ","
					+ originY + "," + sizeY + "," + approximate + "," + targetLength + "," + objectConfig + ","
					+ startX + "," + startY + "," + remainingSteps + "," + start + ")");
		}
	}

	/**
	 * Both labels hold the same text and are nulled together by release.
	 */
	static String glowLabelA = "glow1:";
	static String glowLabelB = "glow1:";

	public static void release() {
		glowLabelA = null;
		packedValues = null;
		stateMachines = null;
		glowLabelB = null;
	}

	static StateMachine[] stateMachines;

	/**
	 * These five packed shorts are nulled by release like the other static tables.
	 */
	static short[] packedValues = new short[] { (short) 960, (short) 957, (short) -21568, (short) -21571, (short) 22464 };

}
