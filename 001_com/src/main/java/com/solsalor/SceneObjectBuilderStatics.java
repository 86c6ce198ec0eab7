package com.solsalor;

import net.runelite.api.events.GameObjectDespawned;

/**
 * A static member that stood in {@link SceneObjectBuilder}: the removal of one loc (wall, wall decoration,
 * game object or floor decoration) from the scene, its collision and its shadows. Nothing calls it, and
 * what it uses (WallTagLookup, GameObjectTagLookup, FloorDecorationTagLookup, WallDecorationTagLookup,
 * WallObjectLookup, GameObjectLookup, FloorDecorationLookup, WallDecorationLookup, FloorDecorationImpl,
 * WallDecorationImpl, SceneSettings, SceneShadows, DiagonalOffsetsX/Y, WallOffsets) is declared in no
 * file, so this file stays out of the build. Two of those names are built under others of the same form:
 * WallObjectLookup.getWallObject(plane, x, y, tiles) is SceneWallSpawner.getWallObject and
 * GameObjectTagLookup.getObjectFlags(plane, x, y, tag, tiles) is SceneTiles.getObjectFlags; of the tag
 * getters, FloorDecorationTagLookup.getFloorDecorationTag(plane, x, y) (no scene) has the form of the built
 * MapTile.groundObjectKey (the top-level scene's ground decoration tag) and
 * WallDecorationTagLookup.getWallDecorationTag(plane, x, y, tiles) that of SceneRenderer.getTileTag, while
 * the wall and game object reads take a boolean no built read has (SceneTiles.getTileKey and
 * getSecondaryTileKey read the same tags without it); the rest (the decoration types and getters, the
 * shadow removal and its offset tables) have no built twin. ObjectSpawner.remove is a later removal of a loc written without the shadows, and
 * 002 SceneSupportStatics.addSceneObject is this member's 002 copy (dg.B).
 */
final class SceneObjectBuilderStatics {

	static void removeSceneObject(
			int guard, int y, int x, int plane, int index, int level,
			CollisionMap obj,
			WorldView worldView) {
		try {
			int subIndex = 1;

			final SceneTiles tileManager = worldView.scene;
			long tag = 0;
			// index picks the object kind: 0 wall, 1 wall decoration, 2 game object, 3 floor
			// decoration. Any other value leaves tag at 0.
			if (index == 0) {
				tag = WallTagLookup.getWallTag(plane, x, y, tileManager, false);
			} else if (index != 1) {
				// ~index == -3 holds exactly when index is 2.
				if (~index == -3) {
					tag = GameObjectTagLookup.getGameObjectTag(plane, x, y, tileManager, false);
				} else if (3 == index) {
					tag = FloorDecorationTagLookup.getFloorDecorationTag(plane, x, y);
				}
			} else {
				tag = WallDecorationTagLookup.getWallDecorationTag(plane, x, y, tileManager);
			}

			int secondType = 0;
			// Nothing is removed unless guard is below -94. Otherwise only the tag lookup runs.
			if (guard < -94) {
				int c = 0;
				int objectFlags = GameObjectTagLookup.getObjectFlags(plane, x, y, tag, worldView.scene);
				ObjectDefinition config = ObjectDefinition.getDefinition(ObjectHash.idFromHash(tag));
				if (config.hasModelsOrSound()) {
					AmbientSoundArea.removeObjectSound(x, config, (byte) -73, y, plane, worldView);
				}
				int rotation = SceneTiles.getRotation(objectFlags);
				int shape = SceneTiles.getShape(objectFlags);
				// A tag of zero means there is no object of this kind on the tile
				if (~tag != -1L) {
					AbstractRenderer Renderings1 = null;
					AbstractRenderer Renderings2 = null;
					if (0 == index) {
						WallObjectImpl WallObject = WallObjectLookup.getWallObject(plane, x, y, tileManager);
						if (null != WallObject) {
							Renderings1 = WallObject.renderable1;
							Renderings2 = WallObject.renderable2;
						}
						// ~interactType != -1 holds exactly when interactType is not 0.
						if (-1 != ~config.interactType) {
							obj.setFlagRow(rotation, config.interactable, -SceneData.SCENE_SIZE, y, shape, x);
						}
					} else if (index != 1) {
						if (2 == index) {
							GameObjectImpl gameObject = GameObjectLookup.getGameObject(plane, x, y, tileManager);
							if (null != gameObject) {
								Renderings1 = gameObject.renderable;
							}
							// Collision is cleared only when every sum stays strictly inside the
							// world size. The ~ form -(H+1) < ~a holds exactly when a < H.
							if (config.interactType != 0 && config.sizeX + x < worldView.getSizeX()
									&& -(worldView.getSizeY() + 1) < ~(config.sizeX + y)
									&& worldView.getSizeX() > x + config.sizeY
									&& ~(y + config.sizeY) > -(worldView.getSizeY() + 1)) {
								obj.removeObject(20851, x, config.sizeX, config.interactable, rotation, config.sizeY, y);
							}
							// The despawn event is posted for every index-2 removal. This happens
							// even when no game object was found or collision was left alone.
							GameObjectDespawned despawned = new GameObjectDespawned();
							despawned.setTile(tileManager.tiles[plane][x][y]);
							despawned.setGameObject(gameObject);
							Client.getInstance().getCallbacks().post(despawned);
						} else if (~index == -4) {
							FloorDecorationImpl decor = FloorDecorationLookup.getFloorDecoration(plane, x, y, tileManager);
							if (decor != null) {
								Renderings1 = decor.decorationRenderable;
							}
							if (config.interactType == 1) {
								obj.removeFloorDecoration(y, (byte) -73, x);
							}
						}
					} else {
						WallDecorationImpl decor = WallDecorationLookup.getWallDecoration(plane, x, y, tileManager);
						if (decor != null) {
							Renderings1 = decor.primaryRenderable;
							Renderings2 = decor.secondaryRenderable;
						}
					}
					// Reset or remove the shadows cast by the removed object
					if (SceneSettings.shadowsEnabled && config.isShadowed) {
						if (2 != shape) {
							if (5 != shape) {
								// -7 == ~shape means shape 6, and -8 == ~shape below means shape
								// 7.
								if (-7 == ~shape) {
									if (Renderings1 instanceof SceneObject) {
										((SceneObject) Renderings1).resetShadow(-1);
									} else {
										SceneShadows.removeObjectShadow(config,
												8 * DiagonalOffsetsX.diagonalOffsetX[rotation], 4 + rotation,
												8 * DiagonalOffsetsY.diagonalOffsetY[rotation], 4, x, y, level, tileManager);
									}
								} else if (-8 == ~shape) {
									if (Renderings1 instanceof SceneObject) {
										((SceneObject) Renderings1).resetShadow(-1);
									} else {
										SceneShadows.removeObjectShadow(config,
												0, 4 + (3 & 2 + rotation), 0, 4, x, y, level, tileManager);
									}
								} else if (shape == 8) {
									if (!(Renderings1 instanceof SceneObject)) {
										SceneShadows.removeObjectShadow(config,
												DiagonalOffsetsX.diagonalOffsetX[rotation] * 8, rotation + 4,
												8 * DiagonalOffsetsY.diagonalOffsetY[rotation], 4, x, y, level, tileManager);
									} else {
										((SceneObject) Renderings1).resetShadow(-1);
									}
									// Shape 8 has a second renderable, and its shadow is cleared
									// on its own.
									if (Renderings2 instanceof SceneObject) {
										((SceneObject) Renderings2).resetShadow(-1);
									} else {
										SceneShadows.removeObjectShadow(config,
												DiagonalOffsetsX.diagonalOffsetX[rotation] * 8, 4 + (3 & 2 + rotation),
												DiagonalOffsetsY.diagonalOffsetY[rotation] * 8, 4, x, y, level, tileManager);
									}
								} else if (11 != shape) {
									if (Renderings1 instanceof SceneObject) {
										((SceneObject) Renderings1).resetShadow(-1);
									} else {
										SceneShadows.removeObjectShadow(config,
												0, rotation, 0, shape, x, y, level, tileManager);
									}
								} else if (Renderings1 instanceof SceneObject) {
									((SceneObject) Renderings1).resetShadow(-1);
								} else {
									SceneShadows.removeObjectShadow(config,
											0, 4 + rotation, 0, 10, x, y, level, tileManager);
								}
							} else if (Renderings1 instanceof SceneObject) {
								((SceneObject) Renderings1).resetShadow(-1);
							} else {
								SceneShadows.removeObjectShadow(config,
										WallOffsets.wallOffsetX[rotation] * 8, rotation, Client.wallOffsetY[rotation] * 8, 4, x, y, level, tileManager);
							}
						} else {
							// Shape 2 clears two renderables: one at rotation + 4, one at the next
							// rotation.
							if (Renderings1 instanceof SceneObject) {
								((SceneObject) Renderings1).resetShadow(-1);
							} else {
								SceneShadows.removeObjectShadow(config,
										0, rotation + 4, 0, shape, x, y, level, tileManager);
							}
							if (Renderings2 instanceof SceneObject) {
								((SceneObject) Renderings2).resetShadow(-1);
							} else {
								SceneShadows.removeObjectShadow(config,
										0, 3 & rotation + 1, 0, shape, x, y, level, tileManager);
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// The rethrown error carries every argument, with obj shown only as present or null.
			throw ErrorReporter.wrap(runtimeexception,
					"dg.B(" + guard + "," + y + "," + x + "," + plane + "," + index + "," + level + "," + (obj != null ? "{...}" : "null") + ")");
		}
	}
}
