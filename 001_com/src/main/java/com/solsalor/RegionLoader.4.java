/*
 * Moves the scene to a new map region when the region or plane changes, and otherwise only posts
 * events and refreshes. Region coordinates are scaled by 8 to get the new scene base. The tile
 * difference between the old and new base (deltaX and deltaY) then shifts NPCs, players, local
 * entities, tile objects, locs, markers, camera and route state, projectiles and scene objects, so
 * that each keeps its world position. A rebuild also drops NPCs that land outside the scene.
 */
package com.solsalor;

import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.LoadRegion;
import net.runelite.api.events.NpcDespawned;

// Reloads a map region and shifts the scene's tiles, NPCs, players, projectiles and scene
// objects by the region offset.
final class RegionLoader {

	static void loadRegion(int plane, int regionY, int regionX, int localY, boolean rebuild,
			int localX, boolean updateEntities, WorldView view) {
		try {
			// The scene offset is added to the local coordinates here, so the scene load and
			// rebuild below receive the adjusted values.
			int sceneSizeDiff = Solsalor.getSceneOffset();
			localX = sceneSizeDiff + localX;
			localY = sceneSizeDiff + localY;
			LoadRegion event = new LoadRegion(regionY, regionX, view);
			// LoadRegion is posted on every call, even when the checks below find nothing changed.
			Solsalor.getInstance().getCallbacks().post(event);
			TileTree tileTree = view.tileTree;
			
			// Skip the rebuild when the region and plane are unchanged.
			if (SceneState.lastRegionX != regionX || ~GameUtil.counter != ~regionY
					|| (~PlaneState.lastPlane != ~plane) && !Npc.isReady()) {
				SceneState.lastRegionX = regionX;
				GameUtil.counter = regionY;
				PlaneState.lastPlane = plane;
                // While Npc.isReady() is true, the stored plane is reset to 0 instead of keeping
                // the requested plane.
                if (Npc.isReady()) {
                    PlaneState.lastPlane = 0;
                }
				if (!Client.isLoading) {
					if (rebuild) {
						Client.setCameraMode(28);
					} else {
						Client.setCameraMode(25);
					}
					Client.drawLoadingMessage(Messages.loading,
							true);
				} else {
					GameStateChanged finishedLoadingEvent = new GameStateChanged();
					finishedLoadingEvent.setGameState(GameState.LOADING);
					Solsalor.getInstance().getCallbacks().post(finishedLoadingEvent);
				}
                final int oldBaseY = view.baseY;
                final int oldBaseX = view.baseX;
                // Example: regionX 400 with a scene offset of 0 gives baseX 3200 - 48 = 3152.
                // Moving to regionX 401 gives 3160, so deltaX is 8.
                int baseOffset = 48 + sceneSizeDiff;
                int x = regionX * 8 - baseOffset;
                int y = 8 * regionY - baseOffset;
                view.baseX = x;
                view.baseY = y;
				SceneTileState.loadedTiles = TileFactory.createTileState(8 * SceneState.lastRegionX,
						(byte) 88, 8 * GameUtil.counter);
				int deltaY = -oldBaseY + view.baseY;
				int deltaX = view.baseX - oldBaseX;
				// The cached path is cleared because its tile coordinates belong to the old base.
				PathCache.cachedPath = null;
				if (!rebuild) {
					// Without a rebuild, every NPC is shifted and none is removed. The x and y
					// fields move 128 units per tile, while the path and segment fields move one
					// unit per tile.
					for (int index = 0; index < 32768; index++) {
						Npc npc = (Npc) view.npcs.get(index);
						if (null != npc) {
							for (int waypoint = 0; waypoint < 10; waypoint++) {
								npc.segmentX[waypoint] -= deltaX;
								npc.segmentY[waypoint] -= deltaY;
							}
							npc.x -= 128 * deltaX;
							npc.y -= deltaY * 128;
							npc.pathX -= deltaX;
							npc.pathY -= deltaY;
							npc.pathX2 -= deltaX;
							npc.pathY2 -= deltaY;
						}
					}
				} else {
                    // A rebuild refills npcIndexes from zero, keeping only the NPCs that stay
                    // inside the scene after the shift.
                    view.npcIndexCount = 0;
					for (int index = 0; -32768 < ~index; index++) {
						Npc npc = (Npc) view.npcs.get(index);
						if (null != npc) {
							npc.x -= 128 * deltaX;
							npc.y -= 128 * deltaY;
							npc.pathX -= deltaX;
							npc.pathY -= deltaY;
							npc.pathX2 -= deltaX;
							npc.pathY2 -= deltaY;
							// The ~ tests accept 0 <= x <= 13184 and 0 <= y <= 13184, so an NPC
							// shifted to a negative coordinate falls into the removal branch.
							if (-1 >= ~npc.x && -13185 <= ~npc.x
									&& -1 >= ~npc.y && -13185 <= ~npc.y) {
								for (int waypoint = 0; 10 > waypoint; waypoint++) {
									npc.segmentX[waypoint] -= deltaX;
									npc.segmentY[waypoint] -= deltaY;
								}
                                view.npcIndexes[view.npcIndexCount++] = index;
							} else {
								Npc removedNpc = (Npc) view.npcs.get(index);
								// NpcDespawned is posted before the NPC's sequence is cleared and
								// it is detached.
								NpcDespawned npcRemoved = new NpcDespawned(removedNpc);
								Solsalor.getInstance().getCallbacks().post(npcRemoved);
								npc.setSequence(-1, null);
								npc.detach();
							}
						}
					}
				}
				// Players are shifted the same way on both paths, and none are removed.
				for (int index = 0; index < 2048; index++) {
					Player player = (Player) view.players.get(index);
					if (null != player) {
						for (int waypoint = 0; 10 > waypoint; waypoint++) {
							player.segmentX[waypoint] -= deltaX;
							player.segmentY[waypoint] -= deltaY;
						}
						player.x -= 128 * deltaX;
						player.y -= 128 * deltaY;
						player.pathX -= deltaX;
						player.pathY -= deltaY;
						player.pathX2 -= deltaX;
						player.pathY2 -= deltaY;
					}
				}
				// The plane is stored before the scene load or rebuild so that the call sees the
				// new plane.
				view.plane = plane;
				if (!Client.isLoading) {
					Client.currentWorld.loadScene(localX, false, localY);
				} else {
					Client.currentWorld.rebuildScene(Client.currentWorld.getSize(), localX, localY,
	                        false, Client.currentWorld.localPlayers[0] != null && Client.currentWorld.localPlayers[0].code > MovementState.WALKING.code);
				}
				// These entities come from the top-level world view, not from view, and get the
				// fine-coordinate offset of 128 per tile.
				for (int index = 0; index < 4095; index++) {
                    LocalWorldEntity entity = (LocalWorldEntity) Solsalor.topLevelWorldView.localEntities.get(index);
					if (entity != null) {
						entity.setPosition(-(128 * deltaX), -(128 * deltaY));
					}
				}
                int minX = 0;
                int increX = 1;
                int startX = TileGrid.SCENE_SIZE;
                int minY = 0;
                int increY = 1;
                int startY = TileGrid.SCENE_SIZE;
                // The tile copy runs in place. When the delta is positive, sources lie ahead of
                // the current tile, so ascending order reads each source before it is overwritten.
                // For example, deltaX 2 copies column 2 into 0 before column 2 is itself replaced.
                // A negative delta needs descending order instead.
                if (~deltaY > -1) {
                    increY = -1;
                    startY = -1;
                    minY = TileGrid.SCENE_SIZE - 1;
                }
                if (~deltaX > -1) {
                    increX = -1;
                    minX = TileGrid.SCENE_SIZE - 1;
                    startX = -1;
                }
                for (int currentX = minX; ~currentX != ~startX; currentX += increX) {
                    for (int currentY = minY; ~startY != ~currentY; currentY = currentY + increY) {
                        int sourceX = deltaX + currentX;
                        int sourceY = currentY + deltaY;
                        for (int level = 0; level < 4; level++) {
                            // The test is 0 <= source < SCENE_SIZE on both axes. A tile with no
                            // in-range source is set to null.
                            if (-1 >= ~sourceX && ~sourceY <= -1 && ~sourceX > -(TileGrid.SCENE_SIZE + 1) && -(TileGrid.SCENE_SIZE + 1) < ~sourceY) {
                                view.tileObjects[level][currentX][currentY] = view.tileObjects[level][sourceX][sourceY];
                            } else {
                                view.tileObjects[level][currentX][currentY] = null;
                            }
                        }
                    }
                }
                for (ObjectNode n = (ObjectNode) view.locs.first(); n != null; n = (ObjectNode) view.locs.next()) {
                    n.tileY -= deltaY;
                    n.tileX -= deltaX;
                    // A loc pushed outside 0..SCENE_SIZE-1 on either axis is unlinked from the
                    // list.
                    if (0 > n.tileX || -1 < ~n.tileY || n.tileX >= TileGrid.SCENE_SIZE || n.tileY >= TileGrid.SCENE_SIZE)
                        n.unlink();
                }
                // The marker is rebuilt at its shifted scene tile on the new plane.
                if (Client.localMarker != null && Client.localMarker.getWorldLocation().getX() != 0) {
                    Client.localMarker = new SceneMarker(view.plane, Client.localMarker.getSceneLocation().getX() - deltaX, Client.localMarker.getSceneLocation().getY() - deltaY);
                }
                // The camera and offset fields are shifted by the delta when rebuilding, or when
                // loading with modelIndex or cameraY above zero. Otherwise only the moved flag is
                // set.
                if (!rebuild && (Npc.modelIndex <= 0 && CameraState.cameraY <= 0 || !Client.isLoading)) {
                    MovementFlags.moved = 1;
                } else {
                    Npc.modelIndex -= 128 * deltaX;
                    CameraState.cameraY -= deltaY * 128;
                    WorldOffsets.mapX -= deltaX * 128;
                    MapOffsets.mapY -= deltaY * 128;
                    Client.cameraX -= 128 * deltaX;
                    Client.cameraY -= 128 * deltaY;
                    SceneUpdate.cameraYOffset -= deltaY;
                    PendingFlags.pendingFlagB -= deltaX;
                    CameraOffsets.cameraXOffset -= deltaY;
                    SceneShift.shiftX -= deltaX;
                }
                PendingPath.pendingTarget = 0;
                // The route target is shifted only while routeX is nonzero.
                if (RouteOwner.routeX != 0) {
                    RouteTarget.routeY -= deltaY;
                    RouteOwner.routeX -= deltaX;
                }
                if (updateEntities) {
                    // The flag is set only for a rebuild whose shift is larger than the scene size
                    // on either axis.
                    if (LoadOptions.shiftEnabled && rebuild && (Math.abs(deltaX) > TileGrid.SCENE_SIZE || TileGrid.SCENE_SIZE < Math.abs(deltaY))) {
                        LoadFlags.setFlag((byte) 64);
                    }
                    TargetState.targetSlot = -1;
                    // While loading, projectiles and scene objects keep their world place by
                    // shifting. Otherwise both lists are emptied.
                    if (Client.isLoading) {
                        for (ProjectileImpl n = (ProjectileImpl) view.projectiles.first(); n != null; n = (ProjectileImpl) view.projectiles.next()) {
                            n.x -= (double) (deltaX * 128);
                            n.lastTargetX -= deltaX * 128;
                            n.y -= (double) (deltaY * 128);
                            n.lastTargetY -= deltaY * 128;
                        }
                        for (SceneLocObject bw1 = (SceneLocObject) view.sceneObjects.first(); null != bw1; bw1 = (SceneLocObject) view.sceneObjects.next()) {
                            bw1.worldX -= deltaX * 128;
                            bw1.worldY -= deltaY * 128;
                        }
                    } else {
                        view.sceneObjects.clear();
                        view.projectiles.clear();
                    }
                }
			}

			// refreshView runs whenever loading is set, even when the region was unchanged and
			// nothing was shifted.
			if (Client.isLoading) {
				refreshView(view);
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException is wrapped with all seven arguments so the report records the
			// call that failed.
			throw ErrorReporter.wrap(runtimeexception, "k.D(" + plane + "," + regionY
					+ "," + regionX + "," + localY + "," + rebuild + "," + localX + "," + updateEntities + ")");
		}
	}
}
