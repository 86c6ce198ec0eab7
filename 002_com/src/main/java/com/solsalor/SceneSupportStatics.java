/*
 * Scene upkeep helpers that read and write global state directly: tile grids chosen by Scene.plane
 * or Level.plane, a scene edge from Client.getSceneSize(), and positions in fine units of 128 per
 * tile with 64 as a tile centre. drawTopItem and refresh pass their results to renderer calls,
 * drawTileBounds returns what RegionPainter.paintRegion returns, and placeModel returns a
 * terrain-fitted model. renderPlayers runs two passes over the same players, and its second pass
 * relies on the per-tile counts its first pass leaves in CollisionMap.flags. Several methods wrap
 * a RuntimeException through ErrorReporter.wrap with a short tag and their arguments, while
 * drawTopItem drops any Exception.
 */
package com.solsalor;

import net.runelite.api.events.GameObjectDespawned;
import com.solsalor.config.ItemMenuBuilder;
import net.runelite.api.events.VarbitChanged;

/**
 * Static members that stood in {@link SceneSupport} and that nothing calls: the
 * top ground item pick of a tile, a model fitted to the terrain, the scene refresh after a camera
 * shift, an entity placed by its bounds, the object removal with its shadow repaint, the height
 * table fill, the timed varp reset scan and the player draw pass. (subdivide, the cubic curve drawn with
 * AbstractRenderer.drawLine, is in SceneSupport.) The holders they read (Pathing,
 * Collision, SceneState, WorldSize, SceneGraph, RegionPainter, GroundKeys, WallLookup, Painter,
 * TerrainData, EntryList, VarpDefaults, TickState, MoveState, Level, BoxRenderer...) exist in no file,
 * so this file stays out of the build until they do. Three of them are built under other names, the
 * same methods in the 001 copies: drawTopItem is GroundItemRenderer.renderGroundItems (the top item by
 * cost times amount + 1, the second and third ids, the height at the tile centre), placeModel is
 * GroundItemRenderer.getModelInfo (its tag rm.D) and drawTileBounds is SceneObjectBuilder.addToScene
 * (the box widened by the 640..1408, 1152..1920, 1664..384, 128..896 orientation windows); addSceneObject
 * is dg.B, SceneObjectBuilderStatics.removeSceneObject.
 */
final class SceneSupportStatics {

	/**
	 * Rebuilds the ground-item model of one tile on Scene.plane; a plane index past the end of
	 * World.tiles returns without touching anything.
	 */
	static void drawTopItem(final int y, final int x) {
		if (Scene.plane > World.tiles.length - 1)
			return;
		final Tile tile = World.tiles[Scene.plane][x][y];
		try {
			if (tile != null) {
				// The most valuable stack on the tile is shown on top.
				long value = -99999999L;
				// it ends up as the highest-scoring item, or null when the tile holds none.
				TileItem it = null;
				for (TileItem i = (TileItem) tile.getFirstItem(); null != i; i = (TileItem) tile.getNextItem()) {
					final ItemDefinition d = ItemDefinition.getItem(i.item.id);
					// A stackable item scores cost × (amount + 1), so cost 5 with amount 9 scores
					// 50, and a product of zero or less is raised to 1; a non-stackable item
					// scores its plain cost.
					long itemValue = d.cost;
					if (d.stackable == 1) {
						itemValue *= (1 + i.item.amount);
						if (itemValue <= 0L)
							itemValue = 1L;
					}
					// The strict < keeps the first item read when two score the same.
					if (value < itemValue) {
						value = itemValue;
						it = i;
					}
				}
				if (null != it) {
					tile.setTopItem(it);
				} else {
					// A tile with no items clears its pathing entry and returns before any model
					// is built.
					Pathing.clearTile(Scene.plane, x, y);
					return;
				}
				GroundItem second = null;
				GroundItem third = null;
				// This pass restarts the tile's item cursor: second is the first item whose id
				// differs from the top item, third the first whose id differs from both, and ~a ==
				// ~b is plain equality.
				for (TileItem i = (TileItem) tile.getFirstItem(); i != null; i = (TileItem) tile.getNextItem()) {
					final GroundItem item = i.item;
					if (~item.id == ~it.item.id)
						continue;
					if (second == null)
						second = item;
					if (~item.id == ~second.id)
						continue;
					if (third == null) {
						third = item;
					}
				}
				// Height is sampled at the tile centre, so tile (3, 2) reads fine position (448,
				// 320).
				final int height = Collision.getTileHeight(Scene.plane, 1, 64 + x * 128, 64 + y * 128);
				// The tag adds y shifted left by 7 and x to 0x60000000, so tile (3, 2) gives
				// 0x60000103.
				Renderer.addItemModel(Scene.plane, x, y, height, it.item, 0x60000000L + ((long) y << 7) + (long) x, second, third);
			} else {
				Pathing.clearTile(Scene.plane, x, y);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Places a model at a specified location, fitting its vertices to the
	 * terrain height when the footprint is not level.
	 * @param yOffset Passed on when copying the cached model.
	 * @param rotation The rotation, applied when non-zero.
	 * @param y0 The local y location in the scene.
	 * @param id The id of the model.
	 * @param x0 The local x location in the scene.
	 * @param size Supplies the footprint offsets checked against the terrain.
	 * @param height The absolute height of the model.
	 */
	static AbstractRenderer placeModel(final boolean yOffset, final int rotation,
			final int y0, final int id, final int x0, final AbstractRenderer size,
			final int height) {
		try {
			// Lit models are cached by id; a miss loads the unlit model, lights it with fixed
			// parameters and stores it, and a failed load returns null.
			AbstractRenderer obj = (AbstractRenderer) ModelCaches.litModels.get(id);
			if (obj == null) {
				UnlitModel mdl = UnlitModel.load(
						Client.getModelArchive(id), id, 0);
				if (mdl == null)
					return null;
				obj = mdl.toModel(64, 768, -50, -10, -50);
				ModelCaches.litModels.put(obj, id);
			}

			// The terrain is sampled at two points offset from (x0, y0): (guideX0, guideX1) and
			// (guideY0, guideY1).
			final int guideX0 = size.getOffsetX();
			final int guideY0 = size.getOffsetY();
			final int guideX1 = size.getSizeX();
			final int guideY1 = size.getSizeY();
			AbstractRenderer mdl;
			mdl = obj.copyWithFlags(yOffset, true, true);

			if (rotation != 0) {
				mdl.setRotation(rotation);
			}

			// Settings.act picks the class the copy is cast to; both branches run the same fit on
			// differently named vertex arrays.
			if (Settings.act) {
				ModelBuffer mb = (ModelBuffer) mdl;
				// Vertices move only when the terrain at either sample point differs from height;
				// a level footprint keeps the model as it is.
				if ((height != Collision.getTileHeight(Scene.plane, 1, x0
						+ guideX0, y0 + guideX1))
						|| (height != Collision.getTileHeight(Scene.plane, 1, x0
								+ guideY0, y0 + guideY1))) {
					for (int k = 0; k < mb.vertexCount; k++) {
						int dx = Collision.getTileHeight(Scene.plane, 1, x0
								+ mb.baseX[k], y0 + mb.baseZ[k]);
						// Each vertex moves by the terrain height under it minus height: with
						// height 100 and terrain 120 under a vertex, baseY grows by 20.
						mb.baseY[k] += -height + dx;
					}
					mb.primaryCache.dirty = true;
					mb.secondaryCache.dirty = true;
				}
			} else {
				RenderModel mb2;
				mb2 = (RenderModel) mdl;
				if ((height != Collision.getTileHeight(Scene.plane, 1, x0
						+ guideX0, y0 + guideX1))
						|| (height != Collision.getTileHeight(Scene.plane, 1, x0
								+ guideY0, y0 + guideY1))) {
					for (int k = 0; k < mb2.verticesCount; k++) {
						int dx = Collision.getTileHeight(Scene.plane, 1, x0
								+ mb2.verticesX[k], y0 + mb2.verticesZ[k]);
						mb2.verticesY[k] += -height + dx;
					}
					mb2.boundsValid = false;
				}
			}
			return mdl;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "rm.D(" + yOffset + "," + rotation + "," + y0
					+ "," + id + "," + x0 + "," + (size != null ? "{...}" : "null") + ","
					+ height + ")");
		}
	}

	/**
	 * Walks every tile of every plane; each loaded wall, item slot and sprite renderable is drawn
	 * and replaced by its translate result, while unloaded ones are neither drawn nor replaced.
	 */
	static void refresh(final int globalPitch, final int globalYaw, final int globalRoll) {
		for (int plane = 0; plane < SceneState.planeCount; plane++) {
			for (int localX = 0; localX < RenderState.columnCount; localX++) {
				for (int localY = 0; localY < WorldSize.sizeZ; localY++) {
					final MapTile tile = SceneGraph.tiles[plane][localX][localY];
					if (tile == null)
						continue;
					final SceneWallObject wallObject = tile.wall;
					// renderableB is considered only when renderableA is loaded.
					if (null != wallObject && wallObject.renderableA.isLoaded()) {
						Renderer.drawWall(wallObject.renderableA, plane,
								localX, localY, 1, 1);
						if (null != wallObject.renderableB && wallObject.renderableB.isLoaded()) {
							Renderer.drawWall(wallObject.renderableB, plane,
									localX, localY, 1, 1);
							// B is merged into A before either one is translated.
							wallObject.renderableA.addMerged(wallObject.renderableB,
									0, 0, 0, false);
							wallObject.renderableB = wallObject.renderableB.translate(globalPitch, globalYaw, globalRoll);
						}
						wallObject.renderableA = wallObject.renderableA.translate(globalPitch, globalYaw, globalRoll);
					}
					for (int i = 0; i < tile.itemCount; i++) {
						final TileItemSlot slot = tile.items[i];
						if (null != slot && slot.renderable.isLoaded()) {
							// Item slots pass their footprint size, so minX 2 and maxX 3 give a
							// width of 2 tiles.
							Renderer.drawWall(slot.renderable, plane, localX, localY,
									slot.maxX - slot.minX + 1, slot.maxZ
											- slot.minZ + 1);
							slot.renderable = slot.renderable.translate(globalPitch, globalYaw, globalRoll);
						}
					}
					final SpriteBatch batch = tile.sprite;
					if (null != batch && batch.renderable.isLoaded()) {
						SpriteRenderer.drawSprite(batch.renderable, plane, localX,
								localY);
						batch.renderable = batch.renderable
								.translate(globalPitch, globalYaw, globalRoll);
					}
				}
			}
		}

	}

    /**
     * Turns a fine-unit box of half-width size around (x, y) into a tile rectangle for
     * RegionPainter.paintRegion; a null renderable returns true with nothing painted.
     */
    static boolean drawTileBounds(int plane, int x, int y, int z, int size, AbstractRenderer renderable, int orientation, long hash, boolean euclidean) {
        if (renderable == null) {
            return true;
        }
        int lft = x - size;
        int bot = y - size;
        int rgt = x + size;
        int top = y + size;
        // Each orientation window pushes one side out by a full tile; the windows overlap, so
        // orientation 800 widens both top and left.
        if (euclidean) {
            if (orientation > 640 && orientation < 1408) {
                top += 128;
            }
            if (orientation > 1152 && orientation < 1920) {
                rgt += 128;
            }
            if (orientation > 1664 || orientation < 384) {
                bot -= 128;
            }
            if (orientation > 128 && orientation < 896) {
                lft -= 128;
            }
        }
        // Division truncates toward zero; x = y = 640, size 64, orientation 0 with euclidean gives
        // 576, 448, 704, 704, which become tiles 4, 3, 5, 5, a 2 × 3 region.
        lft /= 128;
        bot /= 128;
        rgt /= 128;
        top /= 128;
        return RegionPainter.paintRegion(plane, lft, bot, rgt - lft + 1, top - bot + 1, x, y, z, renderable, orientation, true, hash, 0x0L, 0);
    }

    static void addSceneObject(int check, int pitch, int height, int plane, int type, int orientation, SceneData data) {
        try {
            int interactType = 1;
            long tag = 0L;
            // type 0 to 3 picks the key encoder (~type == -3 is type 2); any other type leaves tag
            // at 0, which the later tag test treats as no object.
            if (type == 0) {
                tag = GroundKeys.encode(plane, height, pitch);
            } else if (type == 1) {
                tag = WallKeys.encode(plane, height, pitch);
            } else if (~type == -3) {
                tag = DecorKeys.encode(plane, height, pitch);
            } else if (type == 3) {
                tag = ObjectKeys.encode(plane, height, pitch);
            }
            int hsh1 = 0;
            // hsh2 and, below, dim come from masked low bits of tag; hsh2 chooses the shadow
            // branch further down.
            int facade = (int) tag & 0x7ebd8;
            int hsh2 = facade >> 14;
            // values of -94 and above skip the update
            if (check < -94) {
                int idx2 = (int) tag & 0x3eb4ac;
                int dim = idx2 >> 20;
                // The definition id is the tag's upper 32 bits with the sign bit cleared.
                int rot = (int) (tag >>> 32) & 2147483647;
                ObjectDefinition def = ObjectDefinition.getDefinition(rot);
                if (def.hasModelsOrSound()) {
                    ModelPainter.paintModel(height, def, (byte) -73, pitch, plane);
                }
                // ~tag != -1L holds exactly when tag is non-zero.
                if (~tag != -1L) {
                    AbstractRenderer primary = null;
                    AbstractRenderer secondary = null;
                    if (type == 0) {
                        SceneWallObject wallObject = WallObjectLookup.find(plane, height, pitch);
                        if (wallObject != null) {
                            primary = wallObject.renderableA;
                            secondary = wallObject.renderableB;
                        }
                        // -1 != ~x means interactType is non-zero.
                        if (-1 != ~def.interactType) {
                            data.setBlocked(dim, def.interactable, -Client.getSceneSize(), pitch, hsh2, height);
                        }
                    } else if (type == 1) {
                        WallInfo wallInfo = WallLookup.find(plane, height, pitch);
                        if (wallInfo != null) {
                            primary = wallInfo.renderableA;
                            secondary = wallInfo.renderableB;
                        }
                    } else if (~type == -4) {
                        ObjectInfo objectInfo = ObjectLookup.find(plane, height, pitch);
                        if (objectInfo != null) {
                            primary = objectInfo.renderable;
                        }
                        if (def.interactType == 1) {
                            data.setOccupied(pitch, (byte) -73, height);
                        }
                    } else if (type == 2) {
                        DecorInfo decor = DecorLookup.find(plane, height, pitch);
                        if (decor != null) {
                            primary = decor.renderable;
                        }
                        // The ~ tests reduce to pitch + sizeX < N and pitch + sizeY < N with N the
                        // scene size, so all four sums must be strictly below N: with N 104,
                        // height 100 and sizeX 4, the sum 104 fails and no tile is marked.
                        if (def.interactType != 0 && height + def.sizeX < Client.getSceneSize() && -(Client.getSceneSize() + 1) < ~(pitch + def.sizeX) && Client.getSceneSize() > height + def.sizeY && ~(pitch + def.sizeY) > -(Client.getSceneSize() + 1)) {
                            data.markTile(20851, height, def.sizeX, def.interactable, dim, def.sizeY, pitch);
                        }
                        // Only type 2 posts GameObjectDespawned, for the tile at
                        // [plane][height][pitch], passing whatever DecorLookup returned.
                        GameObjectDespawned despawned = new GameObjectDespawned();
                        despawned.setTile(SceneState.tiles[plane][height][pitch]);
                        despawned.setGameObject(decor);
                        Client.getInstance().getCallbacks().post(despawned);
                    }
                    // animated renderables restart their animation, others get their face painted
                    if (RenderSettings.enabled && def.castsShadow) {
                        // primary and secondary are declared AbstractRenderer, so each instanceof
                        // test below is true exactly when the value is non-null, and paintFace
                        // runs only when no renderable was found; the nested ~ tests pick hsh2
                        // values 2, 5, 6, 7, 8 and 11, and any other value takes the final branch.
                        if (~hsh2 != -3) {
                            if (~hsh2 != -6) {
                                if (~hsh2 != -7) {
                                    if (~hsh2 == -8) {
                                        if (primary instanceof AbstractRenderer) {
                                            AbstractRenderer animated = (AbstractRenderer) primary;
                                            animated.setAnimation(-1);
                                        } else {
                                            // 3 & 2 + dim parses as 3 & (dim + 2), so dim 3 gives
                                            // 4 + 1 = 5.
                                            Painter.paintFace(def, 0, 4 + (3 & 2 + dim), 0, 4, height, pitch, orientation);
                                        }
                                    } else if (hsh2 == 8) {
                                        if (primary instanceof AbstractRenderer) {
                                            AbstractRenderer animated = (AbstractRenderer) primary;
                                            animated.setAnimation(-1);
                                        } else {
                                            Painter.paintFace(def, TileOffsets.offsetX[dim] * 8, dim + 4, 8 * ChannelMixer.tileWidths[dim], 4, height, pitch, orientation);
                                        }
                                        if (secondary instanceof AbstractRenderer) {
                                            AbstractRenderer animated = (AbstractRenderer) secondary;
                                            animated.setAnimation(-1);
                                        } else {
                                            Painter.paintFace(def, TileOffsets.offsetX[dim] * 8, 4 + (3 & 2 + dim), ChannelMixer.tileWidths[dim] * 8, 4, height, pitch, orientation);
                                        }
                                    } else if (~hsh2 == -12) {
                                        if (primary instanceof AbstractRenderer) {
                                            AbstractRenderer animated = (AbstractRenderer) primary;
                                            animated.setAnimation(-1);
                                        } else {
                                            Painter.paintFace(def, 0, dim + 4, 0, 10, height, pitch, orientation);
                                        }
                                    } else if (primary instanceof AbstractRenderer) {
                                        AbstractRenderer animated = (AbstractRenderer) primary;
                                        animated.setAnimation(-1);
                                    } else {
                                        Painter.paintFace(def, 0, dim, 0, hsh2, height, pitch, orientation);
                                    }
                                } else if (primary instanceof AbstractRenderer) {
                                    AbstractRenderer animated = (AbstractRenderer) primary;
                                    animated.setAnimation(-1);
                                } else {
                                    Painter.paintFace(def, 8 * TileOffsets.offsetX[dim], dim + 4, 8 * ChannelMixer.tileWidths[dim], 4, height, pitch, orientation);
                                }
                            } else if (primary instanceof AbstractRenderer) {
                                AbstractRenderer animated = (AbstractRenderer) primary;
                                animated.setAnimation(-1);
                            } else {
                                Painter.paintFace(def, WallOffsets.offsetX[dim] * 8, dim, Client.wallOffsetY[dim] * 8, 4, height, pitch, orientation);
                            }
                        } else {
                            if (primary instanceof AbstractRenderer) {
                                AbstractRenderer animated = (AbstractRenderer) primary;
                                animated.setAnimation(-1);
                            } else {
                                Painter.paintFace(def, 0, dim + 4, 0, hsh2, height, pitch, orientation);
                            }
                            if (secondary instanceof AbstractRenderer) {
                                AbstractRenderer animated = (AbstractRenderer) secondary;
                                animated.setAnimation(-1);
                            } else {
                                // 3 & dim + 1 is 3 & (dim + 1), so dim 3 wraps to 0.
                                Painter.paintFace(def, 0, 3 & dim + 1, 0, hsh2, height, pitch, orientation);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "dg.B(" + check + ',' + pitch + ',' + height + ',' + plane + ',' + type + ',' + orientation + ',' + (data != null ? "{...}" : "null") + ')');
        }
    }

	/**
	 * Fills TerrainData.heights on all four planes with the single value b; the 4 × N × N array is
	 * allocated only on first use, with N the scene size at that moment.
	 */
	static void initHeights(byte b, byte b1) {
		try {
			if (null == TerrainData.heights) {
				TerrainData.heights = new byte[4][Client.getSceneSize()][Client.getSceneSize()];
			}
			// Any b1 other than 55 also sets SceneSupport.heightBias to -87.
			if (b1 != 55) {
				SceneSupport.heightBias = -87;
			}
			for (int plane = 0; plane < 4; plane++) {
				// ~y > -(N + 1) reduces to y < N.
				for (int y = 0; ~y > -(Client.getSceneSize() + 1); y++) {
					for (int x = 0; Client.getSceneSize() > x; x++) {
						TerrainData.heights[plane][y][x] = b;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"cn.A(" + b + "," + b1 + ")");
		}
	}

	/**
	 * Scans the changed-varp list for entries past their deadline and resets at most one varp per
	 * call, returning its index, or -1 when none was reset.
	 */
	static int processChangedVarps(boolean z) {
		long now = MonotonicClock.now();
		// Each step takes the entry after the last one read, so z only picks the starting entry.
		for (ChangedVarpEntry entry = !z ? (ChangedVarpEntry) EntryList.entries.first()
				: (ChangedVarpEntry) EntryList.entries.last(); entry != null; entry =
					(ChangedVarpEntry) EntryList.entries.next()) {
			// The low 62 bits of value hold a deadline compared with MonotonicClock.now(); entries
			// not yet due stay linked.
			if ((0x3fffffffffffffffL & entry.value) < now) {
				// Bit 62 marks a reset: with value equal to bit 62 plus 500 and now 600, varp hash
				// returns to its default and is returned, while an expired entry without the bit
				// is only unlinked and the scan goes on.
				if (~(0x4000000000000000L & entry.value) != -1L) {
					int i = (int) entry.hash;
					MenuProcessor.configs[i] = VarpDefaults.defaults[i];

					// Let RuneLite plugins know the varp was reset
					VarbitChanged changed = new VarbitChanged();

					changed.setVarbitId(-1);
					changed.setVarpId(i);
					changed.setValue(MenuProcessor.configs[i]);

					Client.getInstance().getCallbacks().post(
						changed
					);
					// The event is posted before updateConfig, and the entry is unlinked only
					// after both.
					ItemMenuBuilder.updateConfig(i, MenuProcessor.configs[i], false);
					entry.unlink();
					return i;
				}
				entry.unlink();
			}
		}
		return -1;
	}

	/**
	 * The first pass counts players per scene tile in CollisionMap.flags; the second, run only for
	 * i 670232012, decrements those counts so that of players stacked on the same tiles only the
	 * one met last is drawn, then builds and draws each model.
	 */
	static void renderPlayers(Sentinel type, int i) {
		try {
			int ticks = TickState.tickCount;
			// If the local player stands on the tile held in MoveState.lastTileX and
			// DestinationState.lastTileY, lastTileX is cleared to 0.
			if (MoveState.lastTileX == Client.localPlayer.x >> 7 && ~(Client.localPlayer.y >> 7) == ~DestinationState.lastTileY) {
				MoveState.lastTileX = 0;
			}
			// stateFour uses the local player and stateOne the selected player, each once;
			// otherwise the loop walks the first TickState.tickCount entries of
			// Client.playerIndices.
			if (type == Sentinel.stateFour || type == Sentinel.stateOne) {
				ticks = 1;
			}
			for (int i1 = 0; i1 < ticks; i1++) {
				Player player;
				if (type == Sentinel.stateFour) {
					if (Client.hideLocalPlayer && Client.hideLocalPlayerActive) {
						continue;
					}

					if (Client.localPlayer.appearance != null && Client.localPlayer.appearance.isInvisible()) {
						continue;
					}

					player = Client.localPlayer;
				} else if (type == Sentinel.stateOne) {
					player = Client.players[Client.selectedPlayerIndex];

					if (Client.shouldHidePlayer(player))
						continue;
				} else {
					player = Client.players[Client.playerIndices[i1]];

					if (Client.shouldHidePlayer(player))
						continue;

					// stateThree leaves the selected player out of the list walk.
					if (Sentinel.stateThree == type && Client.playerIndices[i1] == Client.selectedPlayerIndex) {
						continue;
					}
				}

				if (null != player && player.isVisible((byte) 17)) {
					int size = player.getSize();
					// -2 == ~size means size 1, counted only when the fine position's low 7 bits
					// are 64 on both axes.
					if (-2 == ~size) {
						if ((0x7f & player.x) == 64 && 64 == (0x7f & player.y)) {
							int i2 = player.x >> 7;
							int i3 = player.y >> 7;
							if (~i2 <= -1 && i2 < Client.getSceneSize() && ~i3 <= -1 && -(Client.getSceneSize() + 1) < ~i3) {
								CollisionMap.flags[i2][i3]++;
							}
						}
					} else if (((1 & size) != 0 || ~(player.x & 0x7f) == -1 && ~(0x7f & player.y) == -1) && (~(1 & size) != -2 || -65 == ~(player.x & 0x7f) && -65 == ~(0x7f & player.y))) {
						// Odd sizes are counted only on a tile centre and even sizes only on a
						// tile edge; the footprint starts size × 64 fine units back, so size 2 at
						// x 1280 covers tiles 9 and 10, clamped to the scene.
						int i2 = player.x - size * 64 >> 7;
						int i3 = player.y - size * 64 >> 7;
						int i4 = player.getSize() + i2;
						if (Client.getSceneSize() < i4) {
							i4 = Client.getSceneSize();
						}
						if (-1 < ~i2) {
							i2 = 0;
						}
						int i5 = i3 + player.getSize();
						if (i3 < 0) {
							i3 = 0;
						}
						if (~i5 < -(Client.getSceneSize() + 1)) {
							i5 = Client.getSceneSize();
						}
						for (int i6 = i2; ~i6 > ~i4; i6++) {
							for (int i7 = i3; i7 < i5; i7++) {
								CollisionMap.flags[i6][i7]++;
							}
						}
					}

				}

			}
			if (i == 670232012) {
				l2:
				for (int i1 = 0; ~ticks < ~i1; i1++) {
					Player player;
					long l;
					if (type == Sentinel.stateFour) {
						if (Client.hideLocalPlayer && Client.hideLocalPlayerActive) {
							continue;
						}

						player = Client.localPlayer;
						// l is the tag handed to the draw calls: a fixed value for the local
						// player, otherwise the player index shifted into the upper 32 bits.
						l = 8791798054912L;
					} else if (type == Sentinel.stateOne) {
						player = Client.players[Client.selectedPlayerIndex];

						if (Client.shouldHidePlayer(player))
							continue;

						l = (long) Client.selectedPlayerIndex << 32;
					} else {
						player = Client.players[Client.playerIndices[i1]];

						if (Client.shouldHidePlayer(player))
							continue;

						l = (long) Client.playerIndices[i1] << 32;
						if (Sentinel.stateThree == type && Client.playerIndices[i1] == Client.selectedPlayerIndex) {
							continue;
						}
					}
					if (player != null && player.isVisible((byte) 17)) {
						player.drawFlag = false;
						// && binds tighter than ||, so the tick test is (forced-or-unfocused and
						// tickCount < 200) or tickCount > 50.
						if (!Client.renderCacheDisabled && ((Widget2.forceRenderCache || !KeyboardHandler.focusAllowed) && 200 > TickState.tickCount || TickState.tickCount > 50) && type != Sentinel.stateFour && player.animA == player.animB) {
							player.drawFlag = true;
						}
						int size = player.getSize();
						if (-2 == ~size) {
							if (64 == (0x7f & player.x) && (0x7f & player.y) == 64) {
								int i2 = player.x >> 7;
								int i3 = player.y >> 7;
								if (~i2 > -1 || i2 >= Client.getSceneSize() || ~i3 > -1 || Client.getSceneSize() <= i3) {
									continue;
								}
								// ~f < -2 means a count above 1: two players centred on one tile
								// leave 2, the first one met decrements it to 1 and is skipped,
								// and the second is drawn.
								if (~CollisionMap.flags[i2][i3] < -2) {
									CollisionMap.flags[i2][i3]--;
									continue;
								}
							}
						} else if (~(1 & size) == -1 && ~(0x7f & player.x) == -1 && (player.y & 0x7f) == 0 || 1 == (1 & size) && -65 == ~(0x7f & player.x) && (player.y & 0x7f) == 64) {
							int i2 = player.x - 64 * size >> 7;
							int i3 = size + i2;
							int i4 = -(size * 64) + player.y >> 7;
							if (i3 > Client.getSceneSize()) {
								i3 = Client.getSceneSize();
							}
							if (0 > i2) {
								i2 = 0;
							}
							int i5 = size + i4;
							if (~i4 > -1) {
								i4 = 0;
							}
							int i6 = 1;
							if (i5 > Client.getSceneSize()) {
								i5 = Client.getSceneSize();
							}
							for (int i7 = i2; ~i7 > ~i3; i7++) {
								for (int i8 = i4; ~i5 < ~i8; i8++) {
									// -2 <= ~f means a count of 1 or less; one such tile lets the
									// player be drawn, and break leaves only the inner loop.
									if (-2 <= ~CollisionMap.flags[i7][i8]) {
										i6 = 0;
										break;
									}
								}
							}
							// When every footprint tile still counts above 1, all of them are
							// decremented and continue l2 skips the player.
							if (i6 != 0) {
								int i7 = i2;
								while (true) {
									if (~i7 <= ~i3) {
										continue l2;
									}
									for (int i8 = i4; ~i5 < ~i8; i8++) {
										CollisionMap.flags[i7][i8]--;
									}
									i7++;
								}
							}
						}
						// This return ends the whole draw pass, so players after a matching
						// username are not drawn.
						if (player.username.equalsIgnoreCase(Client.localPlayer.username) && !Client.renderSelf && !Client.runeliteEnabled) {
							return;
						}

						// The ~ tests reduce to tileMinX <= clipMin and tileMinY > clipMin; a
						// matching cached player is drawn with its stored bounds, others with
						// radius 64 × (size - 1) + 60, which is 60 for size 1 and 124 for size 2.
						if (null != player.modelCache && ~ExceptionWrapper.clipMin <= ~player.tileMinX && ~player.tileMinY < ~ExceptionWrapper.clipMin) {
							player.drawFlag = false;
							player.model = Renderer.buildModel(
									Level.plane, 1, player.x, player.y);
							BoxRenderer.drawPlayerBox(Level.plane, player.x, player.y, player.model, player, player.modelKey, l,
									player.minX,
									player.minY, player.maxX, player.maxY);
						} else {
							player.model = Renderer.buildModel(
									Level.plane, 1, player.x, player.y);
							EntityRenderer.drawPlayer(Level.plane, player.x, player.y, player.model,
									64 * (size - 1) + 60, player, player.modelKey, l, player.modelExtra);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception,
					"cn.C(" + type + "," + i + ")");
		}
	}

}
