package com.solsalor;

final class SceneRenderer {

	static void drawTopItem(final int y, final int x) {
		if (Scene.plane > World.tiles.length - 1)
			return;
		final Tile tile = World.tiles[Scene.plane][x][y];
		try {
			if (tile != null) {
				// The most valuable stack on the tile is shown on top.
				long value = -99999999L;
				TileItem it = null;
				for (TileItem i = (TileItem) tile.getFirstItem(); null != i; i = (TileItem) tile.getNextItem()) {
					final ItemDefinition d = ItemDefinition.getItem(i.item.id);
					long itemValue = d.cost;
					if (d.stackable == 1) {
						// A stack is valued at cost times (amount + 1); cost 5 with amount 9 gives
						// 50. A zero cost or a product that wraps negative is raised to 1, so a
						// stackable still counts as worth something.
						itemValue *= (1 + i.item.amount);
						if (itemValue <= 0L)
							itemValue = 1L;
					}
					if (value < itemValue) {
						value = itemValue;
						it = i;
					}
				}
				if (null != it) {
					tile.setTopItem(it);
				} else {
					Pathing.clearTile(Scene.plane, x, y);
					return;
				}
				GroundItem second = null;
				GroundItem third = null;
				for (TileItem i = (TileItem) tile.getFirstItem(); i != null; i = (TileItem) tile.getNextItem()) {
					final GroundItem item = i.item;
					if (~item.id == ~it.item.id)
						continue;
					// Second is the first id differing from the top item; third is the first id
					// differing from both, so duplicates of one id never fill two slots.
					if (second == null)
						second = item;
					if (~item.id == ~second.id)
						continue;
					if (third == null) {
						third = item;
					}
				}
				// Samples height at the tile centre: tiles are 128 units wide, so x=3 gives 448.
				final int height = Collision.getTileHeight(Scene.plane, 1, 64 + x * 128, 64 + y * 128);
				// The key keeps x in the low 7 bits and y above it, so x must stay below 128 for
				// keys not to collide; x=5, y=2 gives 0x60000105.
				Renderer.addItemModel(Scene.plane, x, y, height, it.item, 0x60000000L + ((long) y << 7) + (long) x, second, third);
			} else {
				Pathing.clearTile(Scene.plane, x, y);
			}
		} catch (Exception e) {
		}
	}

	static AdvancedMemoryCache cache = new AdvancedMemoryCache(64);
	static boolean cacheEnabled = true;

	public static void release(byte b) {
		try {
			shakeKey = null;
			shakeLabel = null;
			wildcard = null;
			// The memory cache is dropped only for arguments below -46; the strings are always
			// cleared.
			if (b < -46) {
				cache = null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.report(e, "rm.C(" + b + ")");
		}
	}

	static String wildcard = "*";

	static String shakeKey = "shake:";
	static String shakeLabel = "shake:";

	static void sleep(long l) {
		try {
			Thread.sleep(l);
		} catch (InterruptedException e) {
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
	static Renderable placeModel(final boolean yOffset, final int rotation,
			final int y0, final int id, final int x0, final Renderable size,
			final int height) {
		try {
			Renderable obj = (Renderable) Tile.modelCache.get(id);
			if (obj == null) {
				MergedModelData mdl = MergedModelData.load(
						Client.getModelSource(id), id, 0);
				if (mdl == null)
					return null;
				obj = mdl.getRenderable(64, 768, -50, -10, -50);
				Tile.modelCache.store(obj, id);
			}

			final int guideX0 = size.getOffsetX();
			final int guideY0 = size.getOffsetY();
			final int guideX1 = size.getSizeX();
			final int guideY1 = size.getSizeY();
			Renderable mdl;
			mdl = obj.copyWithFlags(yOffset, true, true);

			if (rotation != 0) {
				mdl.setRotation(rotation);
			}

			if (Settings.act) {
				ModelBuffer mb = (ModelBuffer) mdl;
				// Vertices are refitted only when either footprint point sits off the model's
				// height; on level ground the model is left as loaded.
				if ((height != Collision.getTileHeight(Scene.plane, 1, x0
						+ guideX0, y0 + guideX1))
						|| (height != Collision.getTileHeight(Scene.plane, 1, x0
								+ guideY0, y0 + guideY1))) {
					for (int k = 0; k < mb.vertexCount; k++) {
						int dx = Collision.getTileHeight(Scene.plane, 1, x0
								+ mb.baseX[k], y0 + mb.baseZ[k]);
						// Each vertex moves by the terrain height under it minus the model height;
						// height 200 over ground at 216 shifts it by 16.
						mb.offsetsX[k] += -height + dx;
					}
					mb.primaryCache.dirty = false;
					mb.secondaryCache.dirty = false;
				}
			} else {
				UntexturedModel mb2;
				mb2 = (UntexturedModel) mdl;
				if ((height != Collision.getTileHeight(Scene.plane, 1, x0
						+ guideX0, y0 + guideX1))
						|| (height != Collision.getTileHeight(Scene.plane, 1, x0
								+ guideY0, y0 + guideY1))) {
					for (int k = 0; k < mb2.verticesCount; k++) {
						int dx = Collision.getTileHeight(Scene.plane, 1, x0
								+ mb2.verticesX[k], y0 + mb2.verticesZ[k]);
						mb2.verticesY[k] += -height + dx;
					}
					mb2.dirty = false;
				}
			}
			return mdl;
		} catch (RuntimeException e) {
			throw ErrorReporter.report(e, "rm.D(" + yOffset + "," + rotation + "," + y0
					+ "," + id + "," + x0 + "," + (size != null ? "{...}" : "null") + ","
					+ height + ")");
		}
	}

	static void refresh(final int globalPitch, final int globalYaw, final int globalRoll) {
		for (int plane = 0; plane < SceneState.planeCount; plane++) {
			for (int localX = 0; localX < RenderState.columnCount; localX++) {
				for (int localY = 0; localY < WorldSize.sizeZ; localY++) {
					final SceneTile tile = SceneGraph.tiles[plane][localX][localY];
					if (tile == null)
						continue;
					final SceneWallObject wallObject = tile.wall;
					if (null != wallObject && wallObject.renderableA.isLoaded()) {
						Renderer.drawWall(wallObject.renderableA, plane,
								localX, localY, 1, 1);
						if (null != wallObject.renderableB && wallObject.renderableB.isLoaded()) {
							Renderer.drawWall(wallObject.renderableB, plane,
									localX, localY, 1, 1);
							// B is merged into A while both still hold their untranslated
							// geometry; translating first would merge shifted data.
							wallObject.renderableA.addMerged(wallObject.renderableB,
									0, 0, 0, false);
							wallObject.renderableB = wallObject.renderableB.translate(globalPitch, globalYaw, globalRoll);
						}
						wallObject.renderableA = wallObject.renderableA.translate(globalPitch, globalYaw, globalRoll);
					}
					for (int i = 0; i < tile.itemCount; i++) {
						final TileItemSlot slot = tile.items[i];
						if (null != slot && slot.renderable.isLoaded()) {
							// Footprint spans are inclusive, so minX 2 and maxX 3 give a width of
							// 2.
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

}
