/*
 * Moves one actor a single step along its queued path on each call, picking a facing, a walk, run
 * or crawl animation and a speed from how many waypoints remain, then pops the waypoint once it is
 * reached. Waypoints are read from index pathLength - 1, so pathLength must stay in step with
 * pathX, pathY and pathModes. Also maps a packed value to a single bit and drops the static cache
 * array.
 */
package com.solsalor;

final class PathStepper {

	static int[] cache = new int[800];
	
	/**
	 * Each call moves x and y by at most one speed amount, so a 128-unit waypoint takes 32 calls
	 * at speed 4. Any RuntimeException is wrapped with an argument summary and rethrown.
	 */
	static void stepTowardTarget(byte bias, AbstractActor entity) {
		try {

			entity.movementAnimation = entity.idleAnimation;
			if (~entity.pathLength != -1) {
				// A sequence other than -1 playing with no delay can hold the actor still through
				// movementMode or replayMode; each held call banks one pathStepCycle.
				if (~entity.animation != 0 && 0 == entity.animationDelay) {

					SequenceDefinition pathfinder = SequenceDefinition.get(entity.animation, entity instanceof Npc ? ((Npc) entity).getRevision() : -1);
					if (entity.animationPathLength > 0 && pathfinder.movementMode == 0) {
						entity.pathStepCycle++;
						return;

					}

					if (entity.animationPathLength <= 0 && 0 == pathfinder.replayMode) {
						entity.pathStepCycle++;
						return;
					}
				}

				int worldX = entity.x;
				int worldY = entity.y;
				// Target is the centre of the actor's footprint, e.g. tile 10 with size 1 gives 10
				// * 128 + 64 = 1344.
				int targetX = entity.pathX[-1 + entity.pathLength] * 128 + entity.getSize() * 64;
				int targetY = 128 * entity.pathY[-1 + entity.pathLength] + entity.getSize() * 64;
				// More than 256 units away on either axis snaps straight to the target.
				if (-257 > ~(targetX - worldX) || -worldX + targetX < -256 || ~(targetY - worldY) < -257 || -256 > targetY - worldY) {
					entity.x = targetX;
					entity.y = targetY;
					return;
				}
				// There are 2048 heading units per turn: equal X gives 0 or 1024, target west
				// gives 256, 512 or 768, and target east gives 1280, 1536 or 1792; equal positions
				// keep the old orientationTarget.
				if (targetX <= worldX) {
					if (worldX <= targetX) {
						if (targetY <= worldY) {
							if (~worldY < ~targetY) {
								entity.orientationTarget = 0;
							}
						} else {
							entity.orientationTarget = 1024;
						}

					} else if (targetY > worldY) {
						entity.orientationTarget = 768;
					} else if (targetY < worldY) {
						entity.orientationTarget = 256;
					} else {
						entity.orientationTarget = 512;
					}
				} else if (targetY > worldY) {
					entity.orientationTarget = 1280;
				} else if (worldY > targetY) {
					entity.orientationTarget = 1792;
				} else {
					entity.orientationTarget = 1536;
				}
				// The difference is folded into -1023..1024, e.g. orientation 0 and target 1536
				// give -512, which selects walkLeftAnimation.
				int correctedHeading = 0x7ff & -entity.orientation + entity.orientationTarget;
				int turnAnimation = entity.walkBackAnimation;
				if (1024 < correctedHeading) {
					correctedHeading -= 2048;
				}
				boolean canRun = true;
				// Up to 256 either way is forward, 257..767 is right and -768..-257 is left;
				// anything beyond keeps walkBackAnimation, and a -1 falls back to walkAnimation.
				if (correctedHeading >= -256 && correctedHeading <= 256) {
					turnAnimation = entity.walkAnimation;
				} else if (-257 >= ~correctedHeading && 768 > correctedHeading) {
					turnAnimation = entity.walkRightAnimation;
				} else if (767 >= ~correctedHeading && -256 >= correctedHeading) {
					turnAnimation = entity.walkLeftAnimation;
				}
				int speed = 4;
				if (~turnAnimation == 0) {
					turnAnimation = entity.walkAnimation;
				}
				entity.movementAnimation = turnAnimation;
				if (entity instanceof Npc) {
					canRun = ((Npc) entity).definition.clickable2;
				}
				if (canRun) {
					// Speed drops to 2 only while turning with interacting -1 and a non-zero
					// turnSpeed; more than 2 or 3 waypoints override this with 6 or 8.
					if (~entity.orientation != ~entity.orientationTarget && 0 == ~entity.interacting && ~entity.turnSpeed != -1) {
						speed = 2;
					}
					if (2 < entity.pathLength) {
						speed = 6;
					}
					if (3 < entity.pathLength) {
						speed = 8;
					}
					// With more than one waypoint left, banked pathStepCycle forces speed 8 and is
					// spent one per call.
					if (-1 > ~entity.pathStepCycle && ~entity.pathLength < -2) {
						speed = 8;
						entity.pathStepCycle--;
					}
				} else {
					// Here the speed reaches 6 with more than one waypoint and 8 with more than
					// two.
					if (1 < entity.pathLength) {
						speed = 6;
					}
					if (~entity.pathLength < -3) {
						speed = 8;
					}
					if (-1 > ~entity.pathStepCycle && entity.pathLength > 1) {
						entity.pathStepCycle--;
						speed = 8;
					}

				}
				// RUNNING doubles the speed and IDLE halves it, e.g. 4 becomes 8 or 2.
				if (MovementState.RUNNING != entity.pathModes[entity.pathLength - 1]) {
					if (MovementState.IDLE == entity.pathModes[-1 + entity.pathLength]) {
						speed >>= 1;
					}
				} else {
					speed <<= 1;
				}
				// Speed 8 or more swaps a walk animation for its run variant, and 2 or less for
				// its crawl variant, each only when that variant is not -1.
				if (speed >= 8) {
					if (entity.movementAnimation == entity.walkAnimation && entity.runAnimation != -1) {
						entity.movementAnimation = entity.runAnimation;
					} else if (entity.walkBackAnimation == entity.movementAnimation && entity.runBackAnimation != -1) {
						entity.movementAnimation = entity.runBackAnimation;
					} else if (entity.movementAnimation == entity.walkLeftAnimation && entity.runLeftAnimation != -1) {
						entity.movementAnimation = entity.runLeftAnimation;
					} else if (entity.walkRightAnimation == entity.movementAnimation && entity.runRightAnimation != -1) {
						entity.movementAnimation = entity.runRightAnimation;
					}
				} else if (speed <= 2) {
					if (entity.movementAnimation == entity.walkAnimation && entity.crawlAnimation != -1) {
						entity.movementAnimation = entity.crawlAnimation;
					} else if (entity.movementAnimation == entity.walkBackAnimation && entity.crawlBackAnimation != -1) {
						entity.movementAnimation = entity.crawlBackAnimation;
					} else if (entity.movementAnimation == entity.walkLeftAnimation && entity.crawlLeftAnimation != -1) {
						entity.movementAnimation = entity.crawlLeftAnimation;
					} else if (entity.walkRightAnimation == entity.movementAnimation && entity.crawlRightAnimation != -1) {
						entity.movementAnimation = entity.crawlRightAnimation;
					}
				}
				// Each axis is clamped so that no step overshoots the target.
				if (~worldX > ~targetX) {
					entity.x += speed;
					if (~targetX > ~entity.x) {
						entity.x = targetX;
					}
				} else if (worldX > targetX) {
					entity.x -= speed;
					if (~targetX < ~entity.x) {
						entity.x = targetX;
					}
				}
				if (worldY >= targetY) {
					if (targetY < worldY) {
						entity.y -= speed;
						if (targetY > entity.y) {
							entity.y = targetY;
						}
					}

				} else {
					entity.y += speed;
					if (~entity.y < ~targetY) {
						entity.y = targetY;
					}
				}
				// Only an exact arrival pops the waypoint and uses up one positive
				// animationPathLength.
				if (~entity.x == ~targetX && targetY == entity.y) {
					entity.pathLength--;
					if (0 < entity.animationPathLength) {
						entity.animationPathLength--;
					}

				}
			} else {
				entity.pathStepCycle = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ia.C(" + bias + "," + (entity != null ? "{...}" : "null") + ")");
		}
	}

	/**
	 * Whatever bias is, cache ends up null.
	 */
	public static void clearCache(byte bias) {
		try {
			cache = null;
			if (bias != -118) {
				cache = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ia.E(" + bias + ")");
		}
	}

	/**
	 * Low six bits of 18 give 1, 2, 4 or 8, and 19 or 21 give 16, 32, 64 or 128, chosen by bits 6
	 * and 7.
	 */
	static int directionFlag(int flags, byte base) {
		try {
			// throws ArithmeticException when base gives a zero divisor
			int guard = 91 / ((base - 28) / 39);
			int quadrant = flags & 0x3f;
			// Only bits 6 and 7 survive, so rotation is 0..3; e.g. flags 0x53 gives quadrant 19
			// and rotation 1, which returns 32.
			int rotation = (flags & 0xd9) >> 6;
			if (~quadrant != -19) {
				if (-20 == ~quadrant || ~quadrant == -22) {
					if (rotation == 0) {
						return 16;
					} else if (1 == rotation) {
						return 32;
					} else if (rotation == 2) {
						return 64;
					} else if (-4 == ~rotation) {
						return 128;
					}

					return 0;
				}
			} else {
				if (0 == rotation) {
					return 1;
				}
				if (-2 == ~rotation) {
					return 2;
				}
				if (-3 == ~rotation) {
					return 4;
				}
				if (3 != rotation) {
					return 0;
				}

				return 8;
			}
			// Quadrants other than 18, 19 and 21 return 0.
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ia.A(" + flags + "," + base + ")");
		}
	}

	static int version() {
		return 1;
	}
}
