/*
 * Builds the minimap image for a plane. It starts from a 512 by 512 sprite filled with 1 and
 * paints each inner scene tile as a 4 by 4 pixel block, adding the plane above where that tile is
 * flagged. It then records the map icons of the tiles' ground objects in MinimapIcons and draws
 * tile overlays in a random light tint. The result goes to MinimapOverlay and FilterPanel, the
 * draw target is restored, and Minimap.sprite is cleared.
 */
package com.solsalor;

/**
 * The minimap: its sprite, drawn from the scene's tiles and walls with the map icons of the objects on
 * them (moved unchanged out of ChatMember, whose error tags (kl.*) they share).
 */
final class Minimap {

	static PixelSprite sprite;

	/**
	 * Every path that returns gives true.
	 */
	static boolean buildScene(final int plane, final WorldView worldView) {
		int sceneOffset = Client.getSceneOffset();
		int baseX = 0;
		int baseY = 0;

		if (null == Minimap.sprite) {
			// Without GL, once an image has been shown, the build draws over the last image's
			// pixels (FilterPanel.minimapWidget) instead of allocating new ones.
			if (!GlRenderer.initialized && null != MinimapOverlay.sprite) {
				Minimap.sprite = FilterPanel.minimapWidget;
			} else {
				Minimap.sprite = new PixelSprite(512, 512);
			}

			int[] pixels = Minimap.sprite.pixels;

			int length = pixels.length;

			for (int index = 0; index < length; ++index) {
				pixels[index] = 1;
			}

			for (int y = baseY + 1; -1 - baseY + 104 > y; ++y) {
				// A tile is 4 pixels square and rows are 512 wide, so one tile row is 2048 pixels,
				// and 24628 is row 48, column 52. For example, y = 1 gives 233524, which is row
				// 456, column 52; higher y moves up the image.
				int offset = 2048 * (baseY + 103 - y) + 24628;

				for (int x = 1 + baseX; x < -baseX + 104 - 1; ++x) {
					int sceneX = x + sceneOffset;
					int sceneY = y + sceneOffset;

					if (plane < worldView.scene.settings.length && sceneX < SceneData.SCENE_SIZE && sceneY < SceneData.SCENE_SIZE) {
						// ~v == -1 means v == 0, so a tile is drawn on its own plane only when
						// neither bit 0x10 nor bit 0x08 is set.
						if (-1 == ~(worldView.scene.settings[plane][sceneX][sceneY] & 0x18)) {
							if (GlRenderer.initialized) {
								TilePainter.drawTileAlternate(pixels, offset, 512, plane, sceneX, sceneY);
							} else {
								TilePainter.drawTile(pixels, offset, 512, plane, sceneX, sceneY);
							}
						}

						// Tiles of the plane above that are flagged with 8 are drawn too
						if (~plane > -4 && 0 != (worldView.scene.settings[1 + plane][sceneX][sceneY] & 8)) {
							if (GlRenderer.initialized) {
								TilePainter.drawTileAlternate(pixels, offset, 512, plane + 1, sceneX, sceneY);
							} else {
								TilePainter.drawTile(pixels, offset, 512, plane + 1, sceneX, sceneY);
							}
						}

						// The offset moves 4 pixels right for each tile inside the scene bounds.
						offset += 4;
					}
				}
			}

			// The icon count restarts for each build.
			MinimapIcons.pendingFlagC = 0;

			for (int x = 0; 104 > x; ++x) {
				for (int y = 0; 104 > y; ++y) {
					int sceneX = x + baseX + sceneOffset;
					int sceneY = y + baseY + sceneOffset;

					if (sceneX < SceneData.SCENE_SIZE && sceneY < SceneData.SCENE_SIZE) {
						long key = MapTile.groundObjectKey(worldView.plane, sceneX, sceneY);

						// ~key != -1 means key != 0, a tile that holds a ground object; the lookup
						// uses worldView.plane, not the plane argument.
						if (~key != -1L) {
							ObjectDefinition def = ObjectDefinition.getDefinition(ObjectHash.idFromHash(key));

							int mapIconId = def.mapIconId;

							// Fall back to the first impostor that has a map icon
							if (null != def.impostorIds) {
								// This loop runs while index < length. The first impostor id other
								// than -1 that has a map icon supplies the icon, even when the
								// object has its own.
								for (int index = 0; ~def.impostorIds.length < ~index; ++index) {
									if (-1 != def.impostorIds[index]) {
										ObjectDefinition impostor = ObjectDefinition.getDefinition(def.impostorIds[index]);

										if (0 <= impostor.mapIconId) {
											mapIconId = impostor.mapIconId;
											break;
										}
									}
								}
							}

							// This means mapIconId >= 0.
							if (~mapIconId <= -1) {
								int iconY = baseY + y;
								int iconX = baseX + x;

								WallObjectImpl.objectIds[MinimapIcons.pendingFlagC] = def.objectId;
								// Because baseX and baseY are 0, the stored offsets are simply the
								// tile's x and y.
								IconXTable.xOffsets[MinimapIcons.pendingFlagC] = -baseX + iconX;
								IconYTable.yOffsets[MinimapIcons.pendingFlagC] = iconY - baseY;

								++MinimapIcons.pendingFlagC;
							}
						}
					}
				}
			}
		}

		Minimap.sprite.setAsTarget();

		// Green, red and blue each fall in 228..247; shade has only a red part, in the same range.
		int color = (238 + (int) (20.0 * Math.random()) - 10 << 8) + (-10 + (int) (Math.random() * 20.0) + 238 << 16) + (228 + (int) (20.0 * Math.random()));
		int shade = (int) (Math.random() * 20.0) + 238 - 10 << 16;

		for (int y = 1; y < 103; ++y) {
			for (int x = 1; x < 103; ++x) {
				int sceneX = x + sceneOffset;
				int sceneY = y + sceneOffset;

				if (sceneX < SceneData.SCENE_SIZE && sceneY < SceneData.SCENE_SIZE) {
					// The overlays read the top-level view's settings with the same flag rules as
					// the tile pass, over tiles 1 to 102.
					if ((Client.topLevelWorldView.scene.settings[plane][sceneX][sceneY] & 0x18) == 0) {
						SceneRenderer.drawTileOverlay(plane, sceneX, sceneY, color, shade);
					}

					if (plane < 3 && (Client.topLevelWorldView.scene.settings[plane + 1][sceneX][sceneY] & 8) != 0) {
						SceneRenderer.drawTileOverlay(plane + 1, sceneX, sceneY, color, shade);
					}
				}
			}
		}

		if (GlRenderer.initialized) {
			int[] pixels = Minimap.sprite.pixels;
			int length = pixels.length;

			for (int index = 0; length > index; ++index) {
				// Zero pixels become 1, matching the initial fill, before the pixels are wrapped
				// in a GlSprite.
				if (pixels[index] == 0) {
					pixels[index] = 1;
				}
			}

			MinimapOverlay.sprite = new GlSprite(Minimap.sprite);
			FilterPanel.minimapWidget = Minimap.sprite;

			if (FilterPanel.minimapEnabled) {
				FilterPanel.minimapDirty = true;
			}
		} else {
			// Without GL, the overlay and the widget share this PixelSprite, which the next
			// software build draws over.
			MinimapOverlay.sprite = Minimap.sprite;

			if (Client.isGpuMode && Minimap.sprite != null) {
				Minimap.sprite.invalidate();
			}

			FilterPanel.minimapWidget = Minimap.sprite;

			if (FilterPanel.minimapEnabled) {
				FilterPanel.minimapDirty = true;
			}
		}

		// Drawing goes back to the frame buffer in software; under GL the clip pixels are cleared.
		if (!GlRenderer.initialized) {
			ClientState.frameBuffer.makeCurrent();
		} else {
			ClipDrawing.pixels = null;
		}

		// Sprite 2865 is loaded again when it is missing or when its kind does not match the
		// renderer's.
		if (MinimapView.markerImage == null || MinimapView.markerImage instanceof PixelSprite && GlRenderer.initialized || MinimapView.markerImage instanceof GlSprite && !GlRenderer.initialized) {
			MinimapView.markerImage = Client.loadSprite(2865, Archive.spriteArchive);
		}

		// Because the sprite is null again, the next call runs the whole build.
		Minimap.sprite = null;

		return true;
	}
}
