package com.solsalor;

import net.runelite.api.events.GameObjectDespawned;

/**
 * Adds renderables to the scene and removes objects from it.
 */
final class SceneObjectBuilder {

	static short[][] tables = {
			{ (short) 6554, (short) 115, (short) 10304, (short) 28, (short) 5702, (short) 7756, (short) 5681,
					(short) 4510, (short) -31835, (short) 22437, (short) 2859, (short) -11339, (short) 16,
					(short) 5157, (short) 10446, (short) 3658, (short) -27314, (short) -21965, (short) 472,
					(short) 580, (short) 784, (short) 21966, (short) 28950, (short) -15697, (short) -14002 },
			{ (short) 9104, (short) 10275, (short) 7595, (short) 3610, (short) 7975, (short) 8526, (short) 918,
					(short) -26734, (short) 24466, (short) 10145, (short) -6882, (short) 5027, (short) 1457,
					(short) 16565, (short) -30545, (short) 25486, (short) 24, (short) 5392, (short) 10429,
					(short) 3673, (short) -27335, (short) -21957, (short) 192, (short) 687, (short) 412,
					(short) 21821, (short) 28835, (short) -15460, (short) -14019 },
			new short[0], new short[0], new short[0] };

	static String cachePrefix = "Cache:";

	static boolean initialized = false;
	static Widget2 cachedWidget;

	static boolean addToScene(
			int x, int y, int plane, int type, int flags, AbstractRenderer renderable, int orientation, long hash, long marker, boolean alwaysOnTop, WorldView worldView) {
		// A null renderable adds nothing but still reports success.
		if (renderable == null)
			return true;

		// Calculate the object's bounds from its position and size
		int minX = y - flags;
		// Bounds come from the centre and half-size in scene units, 128 per tile. For y=320 and
		// flags=64, minX=256 and maxX=384, which become tiles 2 and 3.
		int minY = plane - flags;
		int maxX = y + flags;
		int maxY = plane + flags;

		// Extend the bounds by one tile depending on the orientation
		if (alwaysOnTop) {
			// The ranges overlap, so a diagonal orientation extends two sides. 1024 extends only
			// maxY, while 1280 extends both maxY and maxX.
			if (orientation > 640 && orientation < 1408) {
				maxY += 128;
			}

			if (orientation > 1152 && orientation < 1920) {
				maxX += 128;
			}

			if (orientation > 1664 || orientation < 384) {
				minY -= 128;
			}

			if (orientation > 128 && orientation < 896) {
				minX -= 128;
			}
		}

		minX /= 128;
		minY /= 128;
		maxX /= 128;
		maxY /= 128;

		// The span is inclusive, so tiles 2..3 give a width of 2.
		return worldView.scene.addEntity(x, minX, minY, maxX - minX + 1, maxY - minY + 1, y, plane, type, renderable, orientation, true, hash, marker, 0, worldView);
	}

	/**
	 * Resets static cached data used by the builder.
	 */
	public static void reset() {
		// After this call, tables and cachePrefix are null, so anything that reads them afterwards
		// gets null.
		cachedWidget = null;
		cachePrefix = null;
		tables = null;
	}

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
