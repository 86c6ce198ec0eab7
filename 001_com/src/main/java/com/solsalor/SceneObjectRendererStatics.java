/*
 * Drains a queue of placed scene entries and fills a render slot for each one. It also flushes and
 * resets renderer state. For each entry, drawSceneObjects resolves a slot from the view's negative
 * or positive table, turns the definition's footprint by the rotation and averages four terrain
 * heights. It then picks a renderable by layer type, queues a batch draw and writes the slot's
 * centre, heights and bounds. flushAndReset flushes an event queue and the held scene, resetting
 * SceneObjectRenderer between them unless its argument is -6.
 */
package com.solsalor;

/**
 * Static methods that stood in {@link SceneObjectRenderer}: nothing calls
 * them, and they use names declared in no file (PlacedEntry, SceneSlot, RenderSlot, SecondarySlot,
 * OverlaySlot, GroundSlot, SceneRenderables, WallLookup, SceneOverlays, ErrorWrapper, SceneBatch,
 * WorldView.negativeSlots/positiveSlots/heightMap, ClientHub, SceneHolder); the queue drawSceneObjects
 * drains (IntValueNodeStatics.defaultNode) is filled nowhere. This file stays out of the build.
 */
final class SceneObjectRendererStatics {
	static void drawSceneObjects(byte b, WorldView view) {
		try {
			// Any argument above -45 clears SceneObjectRenderer.tileCache before the queue is
			// drained.
			if (b > -45)
				SceneObjectRenderer.tileCache = null;
			for (; ; ) {
				// Pops entries until next() returns null; an entry whose slot resolves to null is
				// still consumed.
				PlacedEntry entry = (PlacedEntry) IntValueNodeStatics.defaultNode.next();
				if (entry == null)
					break;
				/*
				 * Resolve the slot from the negative or positive slot table
				 */
				SceneSlot slot;
				if (0 > entry.groupIndex) {
					// A negative group index maps to key -groupIndex - 1, so -3 reads key 2; the
					// key equal to Client.emptySlotIndex takes Client.emptySlot instead of the
					// table.
					int slotKey = -entry.groupIndex - 1;
					if (~slotKey != ~Client.emptySlotIndex)
						slot = view.negativeSlots.getSlot(slotKey);
					else
						slot = Client.emptySlot;
				} else {
					int slotKey = entry.groupIndex - 1;
					slot = view.positiveSlots.getSlot(slotKey);
				}
				if (slot != null) {
					ObjectDefinition def = ObjectDefinition.getDefinition(entry.objectId);

					if (~view.plane > -4) {
					}
					int sizeTileX, sizeTileY;
					// Rotations 1 and 3 are quarter turns, so width and length swap: a 2 by 3
					// definition gives sizeTileX 3 and sizeTileY 2.
					if (~entry.rotation == -2 || ~entry.rotation == -4) {
						sizeTileX = def.sizeY;
						sizeTileY = def.sizeX;
					} else {
						sizeTileX = def.sizeX;
						sizeTileY = def.sizeY;
					}
					// Samples around the footprint centre: sizeTileX 3 at x 10 gives columns 12
					// and 11, while size 2 gives 11 twice; the four heights are summed, then
					// shifted right by 2 to average.
					int heightSampleX0 = (sizeTileX + 1 >> 1) + entry.x;
					int heightSampleX1 = entry.x + (sizeTileX >> 1);
					int heightSampleY0 = (sizeTileY >> 1) + entry.y;
					int heightSampleY1 = (sizeTileY + 1 >> 1) + entry.y;
					int[][] plane = view.heightMap.heights[view.plane];
					int avgHeight = plane[heightSampleX0][heightSampleY1]
							+ plane[heightSampleX1][heightSampleY1] + plane[heightSampleX1][heightSampleY0] +
							plane[heightSampleX0][heightSampleY0] >> 2;
					AbstractRenderer renderable = null;
					// Type 0 takes the wall's first renderable, 1 the ground slot's, 2 the
					// secondary slot's and 3 the overlay's; any other type leaves it null, so the
					// slot is left unchanged.
					int tmp = SceneRenderables.renderers[entry.layer];

					if (-1 == ~tmp) {
						WallObjectImpl wallObj = WallLookup.getWallObject(view.plane,
								entry.x,
								entry.y,
								view.heightMap);
						if (null != wallObj) {
							renderable = wallObj.renderable1;
						}
					} else if (~tmp != -2) {
						if (2 == tmp) {
							SecondarySlot secondSlot = SceneRenderables.getSecondary(view.plane,
									entry.x,
									entry.y,
									view.heightMap);
							if (null != secondSlot) {
								renderable = secondSlot.ea;
							}
						} else if (tmp == 3) {
							OverlaySlot overlaySlot = SceneOverlays.getOverlay(view.plane,
									entry.x,
									entry.y,
									view.heightMap);
							if (null != overlaySlot) {
								renderable = overlaySlot.ea;
							}
						}
					} else {
						GroundSlot groundSlot = ErrorWrapper.getGround(view.plane,
								entry.x,
								entry.y,
								view.heightMap);
						if (null != groundSlot) {
							renderable = groundSlot.RA;
						}
					}
					/*
					 * Skip empty renderables
					 */
					if (null != renderable) {
						// Slot positions use 128 units per tile plus half the footprint: x 10 with
						// sizeTileX 3 gives screenX 1472.
						SceneBatch.queue(view.plane,
								entry.y,
								0,
								entry.x,
								entry.heightOffset + 1,
								-1,
								tmp,
								0,
								entry.offset + 1,
								view);
						((RenderSlot) slot).offsetY = entry.heightOffset + ErrorWrapper.baseHeight;
						((RenderSlot) slot).screenY = sizeTileY * 64 + entry.y * 128;
						((RenderSlot) slot).screenX = 64 * sizeTileX + entry.x * 128;
						((RenderSlot) slot).renderable = renderable;
						// Reversed offsets are swapped so the stored minimum never exceeds the
						// maximum: minDy 2 and maxDy -1 become -1 and 2 before entry.y is added.
						int minX = entry.minDx;
						((RenderSlot) slot).avgHeight = avgHeight;
						((RenderSlot) slot).offsetZ = ErrorWrapper.baseHeight + entry.offset;
						int maxX = entry.maxDx;
						int minY = entry.minDy;
						int maxY = entry.maxDy;
						/*
						 * Normalize bounds
						 */
						if (minX > maxX) {
							tmp = minX;
							minX = maxX;
							maxX = tmp;
						}
						((RenderSlot) slot).maxX = entry.x + maxX;
						if (~minY < ~maxY) {
							tmp = minY;
							minY = maxY;
							maxY = tmp;
						}
						((RenderSlot) slot).minY = minY + entry.y;
						((RenderSlot) slot).maxY = maxY + entry.y;
						((RenderSlot) slot).minX = minX + entry.x;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ph.A(" + b + ")");
		}
	}

	static void flushAndReset(byte b) {
		try {
			ClientHub.eventQueue.flush();
			// Only -6 skips the renderer reset; both flushes always run.
			if (b != -6)
				SceneObjectRenderer.reset();
			SceneHolder.scene.flush();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "ph.C(" + b + ")");
		}
	}
}
