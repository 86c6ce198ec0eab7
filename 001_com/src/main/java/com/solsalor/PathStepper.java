package com.solsalor;

final class PathStepper {

	static int[] cache = new int[800];
	
	static void stepTowardTarget(byte bias, Entity entity) {
		try {

			// Reset first, so an entity that stops or skips this tick shows its idle animation.
			entity.animation = entity.idleAnimation;
			if (~entity.pathLength != -1) {
				if (~entity.targetId != 0 && 0 == entity.repathDelay) {

					PathFinder pathfinder = PathFinder.findPath(entity.targetId, entity instanceof Npc ? ((Npc) entity).getRevision() : -1);
					// A skipped step still counts in idleTicks. Each banked tick later forces
					// speed 8 while more than one waypoint remains.
					if (entity.pathCooldown > 0 && pathfinder.blockedMove == 0) {
						entity.idleTicks++;
						return;

					}

					if (entity.pathCooldown <= 0 && 0 == pathfinder.blockedStep) {
						entity.idleTicks++;
						return;
					}
				}

				int worldX = entity.x;
				int worldY = entity.y;
				// Centre of the last waypoint's tile: tile 10 at size 1 gives 10 * 128 + 64 =
				// 1344.
				int targetX = entity.waypointX[-1 + entity.pathLength] * 128 + entity.getSize() * 64;
				int targetY = 128 * entity.waypointY[-1 + entity.pathLength] + entity.getSize() * 64;
				// Snaps straight to the waypoint when it is more than 256 units (two tiles) away
				// on either axis, instead of stepping there.
				if (-257 > ~(targetX - worldX) || -worldX + targetX < -256 || ~(targetY - worldY) < -257 || -256 > targetY - worldY) {
					entity.x = targetX;
					entity.y = targetY;
					return;
				}
				// Equal positions leave targetHeading unchanged.
				if (targetX <= worldX) {
					if (worldX <= targetX) {
						if (targetY <= worldY) {
							if (~worldY < ~targetY) {
								entity.targetHeading = 0;
							}
						} else {
							entity.targetHeading = 1024;
						}

					} else if (targetY > worldY) {
						entity.targetHeading = 768;
					} else if (targetY < worldY) {
						entity.targetHeading = 256;
					} else {
						entity.targetHeading = 512;
					}
				} else if (targetY > worldY) {
					entity.targetHeading = 1280;
				} else if (worldY > targetY) {
					entity.targetHeading = 1792;
				} else {
					entity.targetHeading = 1536;
				}
				// Turn needed, folded into -1023..1024: heading 1792 to target 256 gives (256 -
				// 1792) & 0x7ff = 512.
				int correctedHeading = 0x7ff & -entity.heading + entity.targetHeading;
				int turnAnimation = entity.defaultAnimation;
				if (1024 < correctedHeading) {
					correctedHeading -= 2048;
				}
				boolean canRun = true;
				if (correctedHeading >= -256 && correctedHeading <= 256) {
					turnAnimation = entity.northAnimation;
				} else if (-257 >= ~correctedHeading && 768 > correctedHeading) {
					turnAnimation = entity.eastAnimation;
				} else if (767 >= ~correctedHeading && -256 >= correctedHeading) {
					turnAnimation = entity.westAnimation;
				}
				int speed = 4;
				if (~turnAnimation == 0) {
					turnAnimation = entity.northAnimation;
				}
				entity.animation = turnAnimation;
				if (entity instanceof Npc) {
					canRun = ((Npc) entity).composition.canRun;
				}
				if (canRun) {
					// Only a turning entity with waitTicks at -1 and a nonzero waitAnimation slows
					// to 2. A longer path then overrides it.
					if (~entity.heading != ~entity.targetHeading && 0 == ~entity.waitTicks && ~entity.waitAnimation != -1) {
						speed = 2;
					}
					if (2 < entity.pathLength) {
						speed = 6;
					}
					if (3 < entity.pathLength) {
						speed = 8;
					}
					if (-1 > ~entity.idleTicks && ~entity.pathLength < -2) {
						speed = 8;
						entity.idleTicks--;
					}
				} else {
					// Entities that cannot run reach speed 6 at two waypoints instead of three.
					if (1 < entity.pathLength) {
						speed = 6;
					}
					if (~entity.pathLength < -3) {
						speed = 8;
					}
					if (-1 > ~entity.idleTicks && entity.pathLength > 1) {
						entity.idleTicks--;
						speed = 8;
					}

				}
				// RUNNING doubles the speed and IDLE halves it, so 8 becomes 16 and 4 becomes 2.
				if (MovementState.RUNNING != entity.stepStates[entity.pathLength - 1]) {
					if (MovementState.IDLE == entity.stepStates[-1 + entity.pathLength]) {
						speed >>= 1;
					}
				} else {
					speed <<= 1;
				}
				if (speed >= 8) {
					if (entity.animation == entity.northAnimation && entity.runAnimation != -1) {
						entity.animation = entity.runAnimation;
					} else if (entity.defaultAnimation == entity.animation && entity.defaultRunAnimation != -1) {
						entity.animation = entity.defaultRunAnimation;
					} else if (entity.animation == entity.westAnimation && entity.westRunAnimation != -1) {
						entity.animation = entity.westRunAnimation;
					} else if (entity.eastAnimation == entity.animation && entity.eastRunAnimation != -1) {
						entity.animation = entity.eastRunAnimation;
					}
				} else if (speed <= 2) {
					if (entity.animation == entity.northAnimation && entity.northWalkAnimation != -1) {
						entity.animation = entity.northWalkAnimation;
					} else if (entity.animation == entity.defaultAnimation && entity.defaultWalkAnimation != -1) {
						entity.animation = entity.defaultWalkAnimation;
					} else if (entity.animation == entity.westAnimation && entity.westWalkAnimation != -1) {
						entity.animation = entity.westWalkAnimation;
					} else if (entity.eastAnimation == entity.animation && entity.eastWalkAnimation != -1) {
						entity.animation = entity.eastWalkAnimation;
					}
				}
				if (~worldX > ~targetX) {
					entity.x += speed;
					// Clamping keeps a fast step from overshooting the waypoint.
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
				// Only reaching the exact waypoint pops it from the path.
				if (~entity.x == ~targetX && targetY == entity.y) {
					entity.pathLength--;
					if (0 < entity.pathCooldown) {
						entity.pathCooldown--;
					}

				}
			} else {
				// No path left, so banked catch-up ticks are dropped.
				entity.idleTicks = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ia.C(" + bias + "," + (entity != null ? "{...}" : "null") + ")");
		}
	}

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

	static int directionFlag(int flags, byte base) {
		try {
			// throws ArithmeticException when base gives a zero divisor
			int guard = 91 / ((base - 28) / 39);
			int quadrant = flags & 0x3f;
			// Bits 6 and 7 give a rotation of 0 to 3.
			int rotation = (flags & 0xd9) >> 6;
			// Quadrant 18 maps rotation to 1, 2, 4 or 8, and quadrants 19 or 21 map it to 16
			// through 128. Every other quadrant gives 0.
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
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ia.A(" + flags + "," + base + ")");
		}
	}

	static int version() {
		return 1;
	}
}
