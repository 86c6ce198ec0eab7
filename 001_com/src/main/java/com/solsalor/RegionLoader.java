package com.solsalor;

import java.awt.Rectangle;
import java.io.DataInputStream;
import java.net.URL;
import java.util.Random;

import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.LoadRegion;
import net.runelite.api.events.NpcDespawned;

public final class RegionLoader {
  static int fadeLevel;
  public static AbstractSprite sprite;
  static AbstractSprite overlaySprite;
  /** The shuffled byte tables getBuffer builds, by seed. */
  static AdvancedMemoryCache scratch = new AdvancedMemoryCache(64);
  /** The region and plane the scene was last loaded for (the region y is GameUtil.counter). */
  static int lastRegionX;
  static int lastPlane;

  public RegionLoader() {
    this(-1, 1000000, 1000000);
  }

  private RegionLoader(int i, int i_0_, int i_1_) {
  }

  /**
   * Loads every 8x8 chunk of the current region into the given world view. Chunks without
   * matching map data are filled as blank.
   *
   * @param ignoreUndefinedTiles Whether chunks with non-zero plane bits are skipped.
   * @param ignored              When at most 49, {@link #fadeLevel} is set to 32.
   * @param t                    The WorldView.
   */
  static void loadRegion(boolean ignoreUndefinedTiles, byte ignored,
      WorldView t) {
    try {
      int planes;
      byte[][] currentMap;
      // Only this combination reads the alternate data, and then only plane 0.
      if (SceneTiles.extendedMode && ignoreUndefinedTiles) {
        planes = 1;
        currentMap = ExtendedMapData.mapData;
      } else {
        currentMap = RegionData.chunkData;
        planes = 4;
      }
      for (int plane = 0; plane < planes; plane++) {
        MenuProcessor.flushNetwork(false);

        // 13 by 13 chunks of 8 tiles give a 104-tile square per plane.
        for (int cx = 0; cx < 13; cx++) {
          for (int cy = 0; cy < 13; cy++) {
            int tileData = ObjectDefinition.collisionFlags[plane][cx][cy];
            boolean loaded = false;
            // -1 marks a chunk without a template
            if (tileData != -1) {
              // Bits 24-25 hold the plane, bits 1-2 the rotation, bits 3-13 the chunk X and bits
              // 14-23 the chunk Y.
              int curTile = tileData >> 24 & 3;
              if (!ignoreUndefinedTiles || curTile == 0) {
                int chunkX = 0x7ff & tileData >> 3;
                int rotation = tileData >> 1 & 3;
                int chunkY = 0x3ff & tileData >> 14;
                // Eight chunks per region side; chunkX 400 and chunkY 420 give region (52 << 8) +
                // 50 = 13362, tile offsets 0 and 32 inside it.
                int regionId = (chunkY / 8 << 8) + chunkX / 8;
                // The first entry whose region id matches and whose map data is non-null wins;
                // later duplicates are ignored.
                for (int i = 0; i < SoundStream.sampleBuffer.length; i++) {
                  if (SoundStream.sampleBuffer[i] == regionId && null != currentMap[i]) {
                    GameCanvas.decodeRegion(rotation, 8 * cx, plane, t.collisionMaps, cy * 8, (byte) -100,
                        currentMap[i], curTile, (chunkX & 7) * 8, 8 * (chunkY & 7),
                        ignoreUndefinedTiles, SoundStream.sampleBuffer[i], t);
                    loaded = true;
                    break;
                  }
                }
              }
            }
            if (!loaded) {
              ChunkFiller.drawBlank(plane, (byte) 84, 8 * cy, cx * 8, 8, 8, t.collisionMaps);
            }
          }
        }
      }
      if (ignored <= 49) {
        fadeLevel = 32;
      }
    } catch (RuntimeException runtimeexception) {
      // Rethrown with the method tag and arguments for the error report.
      throw ErrorReporter.wrap(runtimeexception,
          "ha.E(" + ignoreUndefinedTiles + "," + ignored + ")");
    }
  }

  static byte[] getBuffer(int check, int key) {
    try {
      byte[] cache = (byte[]) scratch.get(key);
      if (null == cache) {
        // seeded shuffle of the byte values, mirrored into the upper half
        Random r = new Random(key);
        byte[] buffer = new byte[512];
        for (int j = 0; j < 255; j++)
          buffer[j] = (byte) j;
        // ~j > -256 is j < 255, so k runs 255 down to 1 and each swap draws from indices 0..k-1;
        // every swapped-out value is also written from 511 downward.
        for (int j = 0; ~j > -256; j++) {
          int k = 255 - j;
          int index = TextureOperation.nextInt(r, k);
          byte temp = buffer[index];
          buffer[index] = buffer[k];
          buffer[511 - j] = temp;
          buffer[k] = temp;
        }
        cache = buffer;
        scratch.put(cache, key);
      }
      // The table is built and cached before this test, so a call with any other check still fills
      // the cache for key but returns null.
      if (check != 16711935)
        return null;
      return cache;
    } catch (RuntimeException runtimeexception) {
      throw ErrorReporter.wrap(runtimeexception,
          "ha.B(" + check + "," + key + ")");
    }
  }

  /**
   * All exceptions are swallowed so error reporting never throws.
   */
  static void reportError(String message, Throwable throwable) {
    try {
      String error = "";
      if (null != throwable)
        error = describe(throwable);
      if (message != null) {
        if (null != throwable)
          error += " | ";
        error += message;
      }
      System.err.println(error);
      // Only these four characters are escaped before the text goes into the query string.
      error = ItemNode.replaceAll("#", "%23", 6,
          ItemNode.replaceAll("&", "%26", -16,
              ItemNode.replaceAll("@", "%40", -31,
                  ItemNode.replaceAll(":", "%3a", 126, error))));
      // Without an applet the error is only logged locally.
      if (GameShell.signLink.applet == null)
        return;
      QueueNode request = GameShell.signLink.open(false,
          new URL(GameShell.signLink.applet.getCodeBase(),
              "clienterror.ws?c=" + Client.revision +
                  "&u=" + Client.username
                  + "&v1=" + CacheManager.javaVendor
                  + "&v2=" + CacheManager.javaVersion
                  + "&e=" + error));
      // Polls every millisecond until the request settles; flags 1 means the stream opened.
      while (request.flags == 0) {
        GroundItemRenderer.pause(1L);
      }
      if (request.flags == 1) {
        DataInputStream stream = (DataInputStream) request.result;
        stream.read();
        stream.close();
      }
    } catch (Exception exception) {
    }
  }

  /**
   * The text of a failure for the error report: the trace tags a WrappedException gathered, then
   * the exception and the frames of its stack, each part separated by " | ".
   */
  static String describe(Throwable throwable) {
    StringBuilder text = new StringBuilder();
    Throwable cause = throwable;
    if (throwable instanceof WrappedException) {
      WrappedException wrapped = (WrappedException) throwable;
      text.append(wrapped.message).append(" | ");
      cause = wrapped.cause;
    }
    if (cause == null) {
      return text.toString();
    }
    text.append(cause);
    for (StackTraceElement frame : cause.getStackTrace()) {
      text.append(" | ").append(frame.getClassName()).append('.').append(frame.getMethodName())
          .append('(').append(frame.getLineNumber()).append(')');
    }
    return text.toString();
  }

  static void drawTile(int check, int id) {
    try {
      ItemNode cached = SoundStream.getItemNode(2, id);
      int j = -67 % ((check + 37) / 48);
      cached.refreshExpiry();
    } catch (RuntimeException runtimeexception) {
      throw ErrorReporter.wrap(runtimeexception,
          "ha.I(" + check + "," + id + ")");
    }
  }

  static void updateFrame() {
    if (-1 != Client.rootInterface)
      PlayerAppearance.resetEntry(Client.rootInterface);
    for (int i = 0; i < RootLayout.rootCount; i++) {
      if (SceneData.rootDirty[i])
        RedrawHistory.marked[i] = true;
      // The dirty flags move into current for this frame and are cleared, while marked stays set
      // across frames.
      RedrawFlags.current[i] = SceneData.rootDirty[i];
      SceneData.rootDirty[i] = false;
    }
    AbstractSprite.overlay = null;
    ErrorUtil.cursorOffset = -1;
    Node2.currentIndex = -1;
    HoverState.hovered = null;
    if (GlRenderer.initialized)
      SceneUtil.reset = true;
    FrameState.lastCounter = WrappedException.counter;
    // The game view's scene first, then the interfaces over it: an interface opened in the game view
    // (the world map) shows over the scene.
    if (Client.uiNeedsRedraw() && 549 != Client.rootInterface)
      Client.drawView(Client.topLevelWorldView);
    if (Client.rootInterface != -1) {
      int heightPad;
      int widthPad;
      int offsetPad;
      RootLayout.rootCount = 0;
      if (Client.uiNeedsRedraw()) {
        WidgetRenderer.drawWidgets(true);
        if (FilterPanel.overlayWidget != null) {
          Rectangle bounds = FilterPanel.overlayWidget.getRealBounds();
          FilterPanel.drawOverlay(bounds.x + 5, bounds.y + FilterPanel.overlayWidget.layoutHeight,
              FilterPanel.overlayWidget.layoutStyle, FilterPanel.overlayWidget.layoutWidth - 5, FilterPanel.overlayWidget.layoutHeight);
          // Cleared so the overlay is drawn only once.
          FilterPanel.overlayWidget = null;
        }
      } else {
        Node2.currentIndex = Client.offsetSuppression > 0 ? 0 : RootLayout.defaultIndex;
        ErrorUtil.cursorOffset = Client.offsetSuppression > 0 ? 0 : LayoutDefaults.defaultOffset;
        Widget2 rsinterface = Client.lookupWidget(35913791);
        WidgetState.activeWidget = rsinterface;
        // Extended borders under the alternate rasterizer widen the rect by 1, heighten it by 2
        // and shift it by -1.
        int padded = GlRenderer.initialized && Client.extendedBorders ? 1 : 0;
        if (0 != padded) {
          heightPad = 2;
          widthPad = 1;
          offsetPad = -1;
        } else {
          offsetPad = 0;
          widthPad = 0;
          heightPad = 0;
        }
        // ~contentType == -1404 is contentType == 1403.
        WidgetDecorator.drawRect(rsinterface.layoutHeight + heightPad, ~rsinterface.contentType == -1404,
            ErrorUtil.cursorOffset, rsinterface.layoutWidth + widthPad, Node2.currentIndex + offsetPad,
            Client.topLevelWorldView);
      }
      FilterPanel.updateDrops();
    }
    if (GlRenderer.initialized)
      AltRasterizer.endFrame();
    else
      Rasterizer.endFrame();
    if (MenuManager.menuOpen) {
      if (Client.uiNeedsRedraw()) {
        Client.getInstance().getCallbacks().drawMenu();
        MenuRenderer.drawPanel(-117, null);
      }
    } else if (null == AbstractSprite.overlay) {
      if (-1 != ErrorUtil.cursorOffset)
        SpriteRenderer.drawSprite(null, -86, Node2.currentIndex, ErrorUtil.cursorOffset);
      MenuManager.menuOpen = false;
    } else {
      SpriteRenderer.drawSprite(AbstractSprite.overlay, -120, BufferNode.cachedIndex,
          DrawUtil.cursorIndex);
      MenuManager.menuOpen = false;
    }
    // -2 == ~ticks is ticks == 1.
    if (-2 == ~KeyState.ticks) {
      KeyState.ticks = 2;
    }
    if (1 == ObjectDefinition.resetOffset)
      ObjectDefinition.resetOffset = 2;
    // outline the root components: red for earlier redraws, magenta for this frame
    if (~DebugSettings.displayMode == -4) {
      for (int i = 0; i < RootLayout.rootCount; i++) {
        if (!RedrawFlags.current[i]) {
          if (RedrawHistory.marked[i]) {
            if (!GlRenderer.initialized)
              Rasterizer.drawSpan(OutputBuffer.scratchInts[i], Player.rootComponentY[i],
                  LayoutArrays.rootWidths[i], RootSizes.heights[i], 16711680, 128);
            else
              AltRasterizer.drawSpan(OutputBuffer.scratchInts[i], Player.rootComponentY[i],
                  LayoutArrays.rootWidths[i], RootSizes.heights[i], 16711680, 128);
          }
        } else if (!GlRenderer.initialized)
          Rasterizer.drawSpan(OutputBuffer.scratchInts[i], Player.rootComponentY[i],
              LayoutArrays.rootWidths[i], RootSizes.heights[i], 16711935, 128);
        else
          AltRasterizer.drawSpan(OutputBuffer.scratchInts[i], Player.rootComponentY[i],
              LayoutArrays.rootWidths[i], RootSizes.heights[i], 16711935, 128);
      }
    }
    OverlayManager.flush();
    FrameCounters.counterX = 0;
    FrameCounters.counterY = 0;
  }

  /**
   * Builds the view's scene at once, with no loading state between (the region change loadRegion
   * makes while Client.isLoading is set): the scene build fetches the region files and builds the
   * scene once all of them are there.
   */
  static void refreshView(WorldView view) {
    SceneBuilder.loadTiles(view);
  }

	// Reloads a map region and shifts the scene's tiles, NPCs, players, projectiles and scene
	// objects by the region offset.
	/*
	 * Moves the scene to a new map region when the region or plane changes, and otherwise only posts
	 * events and refreshes. Region coordinates are scaled by 8 to get the new scene base. The tile
	 * difference between the old and new base (deltaX and deltaY) then shifts NPCs, players, local
	 * entities, tile objects, locs, markers, camera and route state, projectiles and scene objects, so
	 * that each keeps its world position. A rebuild also drops NPCs that land outside the scene.
	 */
	static void loadRegion(int plane, int regionY, int regionX, int localY, boolean rebuild,
			int localX, boolean updateEntities, WorldView view) {
		try {
			// The scene offset is added to the local coordinates here, so the scene load and
			// rebuild below receive the adjusted values.
			int sceneSizeDiff = Client.getSceneOffset();
			localX = sceneSizeDiff + localX;
			localY = sceneSizeDiff + localY;
			LoadRegion event = new LoadRegion(regionY, regionX, view);
			// LoadRegion is posted on every call, even when the checks below find nothing changed.
			Client.getInstance().getCallbacks().post(event);
			
			// Skip the rebuild when the region and plane are unchanged.
			if (lastRegionX != regionX || ~GameUtil.counter != ~regionY
					|| (~lastPlane != ~plane) && !Npc.isReady()) {
				lastRegionX = regionX;
				GameUtil.counter = regionY;
				lastPlane = plane;
                // While Npc.isReady() is true, the stored plane is reset to 0 instead of keeping
                // the requested plane.
                if (Npc.isReady()) {
                    lastPlane = 0;
                }
				if (!Client.isLoading) {
					if (rebuild) {
						Client.setGameState(28);
					} else {
						Client.setGameState(25);
					}
					Client.drawLoadingMessage(ConfigSprite.loadingMessage,
							true);
				} else {
					GameStateChanged finishedLoadingEvent = new GameStateChanged();
					finishedLoadingEvent.setGameState(GameState.LOADING);
					Client.getInstance().getCallbacks().post(finishedLoadingEvent);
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
				SceneTileState.loadedTiles = TileFactory.createTileState(8 * lastRegionX,
						(byte) 88, 8 * GameUtil.counter);
				int deltaY = -oldBaseY + view.baseY;
				int deltaX = view.baseX - oldBaseX;
				// The cached path is cleared because its tile coordinates belong to the old base.
				PathCache.cachedPath = null;
				if (!rebuild) {
					// Without a rebuild, every NPC is shifted and none is removed. The x and y
					// fields move 128 units per tile, while the path and exact-move fields move one
					// unit per tile.
					for (int index = 0; index < 32768; index++) {
						Npc npc = (Npc) view.npcs.get(index);
						if (null != npc) {
							for (int waypoint = 0; waypoint < 10; waypoint++) {
								npc.pathX[waypoint] -= deltaX;
								npc.pathY[waypoint] -= deltaY;
							}
							npc.x -= 128 * deltaX;
							npc.y -= deltaY * 128;
							npc.exactMoveStartX -= deltaX;
							npc.exactMoveStartY -= deltaY;
							npc.exactMoveEndX -= deltaX;
							npc.exactMoveEndY -= deltaY;
						}
					}
				} else {
                    // A rebuild refills npcIndices from zero, keeping only the NPCs that stay
                    // inside the scene after the shift.
                    view.npcCount = 0;
					for (int index = 0; -32769 < ~index; index++) {
						Npc npc = (Npc) view.npcs.get(index);
						if (null != npc) {
							npc.x -= 128 * deltaX;
							npc.y -= 128 * deltaY;
							npc.exactMoveStartX -= deltaX;
							npc.exactMoveStartY -= deltaY;
							npc.exactMoveEndX -= deltaX;
							npc.exactMoveEndY -= deltaY;
							// The ~ tests accept 0 <= x <= 13184 and 0 <= y <= 13184, so an NPC
							// shifted to a negative coordinate falls into the removal branch.
							if (-1 >= ~npc.x && -13185 <= ~npc.x
									&& -1 >= ~npc.y && -13185 <= ~npc.y) {
								for (int waypoint = 0; 10 > waypoint; waypoint++) {
									npc.pathX[waypoint] -= deltaX;
									npc.pathY[waypoint] -= deltaY;
								}
                                view.npcIndices[view.npcCount++] = index;
							} else {
								Npc removedNpc = (Npc) view.npcs.get(index);
								// NpcDespawned is posted before the NPC's definition is cleared and
								// it is detached.
								NpcDespawned npcRemoved = new NpcDespawned(removedNpc);
								Client.getInstance().getCallbacks().post(npcRemoved);
								npc.setDefinitionInternal(-1, null);
								npc.unlink();
							}
						}
					}
				}
				// Players are shifted the same way on both paths, and none are removed.
				for (int index = 0; index < 2048; index++) {
					Player player = (Player) view.players.get(index);
					if (null != player) {
						for (int waypoint = 0; 10 > waypoint; waypoint++) {
							player.pathX[waypoint] -= deltaX;
							player.pathY[waypoint] -= deltaY;
						}
						player.x -= 128 * deltaX;
						player.y -= 128 * deltaY;
						player.exactMoveStartX -= deltaX;
						player.exactMoveStartY -= deltaY;
						player.exactMoveEndX -= deltaX;
						player.exactMoveEndY -= deltaY;
					}
				}
				// The plane is stored before the scene load or rebuild so that the call sees the
				// new plane.
				view.plane = plane;
				if (!Client.isLoading) {
					Client.localPlayer.setPosition(localX, false, localY);
				} else {
					Client.localPlayer.moveToTile(Client.localPlayer.getSize(), localX, localY,
	                        false, Client.localPlayer.pathModes[0] != null && Client.localPlayer.pathModes[0].code > MovementState.WALKING.code);
				}
				// These entities come from the top-level world view, not from view, and get the
				// fine-coordinate offset of 128 per tile.
				for (int index = 0; index < 4095; index++) {
                    LocalWorldEntity entity = (LocalWorldEntity) Client.topLevelWorldView.worldEntities.get(index);
					if (entity != null) {
						entity.setPosition(-(128 * deltaX), -(128 * deltaY));
					}
				}
                int minX = 0;
                int increX = 1;
                int startX = SceneData.SCENE_SIZE;
                int minY = 0;
                int increY = 1;
                int startY = SceneData.SCENE_SIZE;
                // The tile copy runs in place. When the delta is positive, sources lie ahead of
                // the current tile, so ascending order reads each source before it is overwritten.
                // For example, deltaX 2 copies column 2 into 0 before column 2 is itself replaced.
                // A negative delta needs descending order instead.
                if (~deltaY > -1) {
                    increY = -1;
                    startY = -1;
                    minY = SceneData.SCENE_SIZE - 1;
                }
                if (~deltaX > -1) {
                    increX = -1;
                    minX = SceneData.SCENE_SIZE - 1;
                    startX = -1;
                }
                for (int currentX = minX; ~currentX != ~startX; currentX += increX) {
                    for (int currentY = minY; ~startY != ~currentY; currentY = currentY + increY) {
                        int sourceX = deltaX + currentX;
                        int sourceY = currentY + deltaY;
                        for (int level = 0; level < 4; level++) {
                            // The test is 0 <= source < SCENE_SIZE on both axes. A tile with no
                            // in-range source is set to null.
                            if (-1 >= ~sourceX && ~sourceY <= -1 && ~sourceX > -(SceneData.SCENE_SIZE + 1) && -(SceneData.SCENE_SIZE + 1) < ~sourceY) {
                                view.groundItems[level][currentX][currentY] = view.groundItems[level][sourceX][sourceY];
                            } else {
                                view.groundItems[level][currentX][currentY] = null;
                            }
                        }
                    }
                }
                for (Spawn n = (Spawn) view.spawns.first(); n != null; n = (Spawn) view.spawns.next()) {
                    n.tileY -= deltaY;
                    n.tileX -= deltaX;
                    // A loc pushed outside 0..SCENE_SIZE-1 on either axis is unlinked from the
                    // list.
                    if (0 > n.tileX || -1 < ~n.tileY || n.tileX >= SceneData.SCENE_SIZE || n.tileY >= SceneData.SCENE_SIZE)
                        n.unlink();
                }
                // The marker is rebuilt at its shifted scene tile on the new plane.
                if (Client.destinationMarker != null && Client.destinationMarker.getWorldLocation().getX() != 0) {
                    Client.destinationMarker = new MapTile(view.plane, Client.destinationMarker.getSceneLocation().getX() - deltaX, Client.destinationMarker.getSceneLocation().getY() - deltaY);
                }
                // The camera and offset fields are shifted by the delta when rebuilding, or when
                // loading with cameraX or cameraY above zero. Otherwise only the moved flag is
                // set.
                if (!rebuild && (Npc.cameraX <= 0 && CameraState.cameraY <= 0 || !Client.isLoading)) {
                    CameraState.mode = 1;
                } else {
                    Npc.cameraX -= 128 * deltaX;
                    CameraState.cameraY -= deltaY * 128;
                    Client.cameraFocusX -= deltaX * 128;
                    Client.cameraFocusY -= deltaY * 128;
                    Client.cameraX -= 128 * deltaX;
                    Client.cameraY -= 128 * deltaY;
                    CameraState.lookTileY -= deltaY;
                    CameraState.lookTileX -= deltaX;
                    CameraState.tileY -= deltaY;
                    CameraState.tileX -= deltaX;
                }
                PendingPath.pendingTarget = 0;
                // The walk destination is shifted only while its x is nonzero.
                if (SceneTiles.destinationX != 0) {
                    SceneTiles.destinationY -= deltaY;
                    SceneTiles.destinationX -= deltaX;
                }
                if (updateEntities) {
                    // In GL the scene's caches are emptied and its chunks reloaded only for a rebuild
                    // whose shift is larger than the scene size on either axis.
                    if (GlRenderer.enabled && rebuild && (Math.abs(deltaX) > SceneData.SCENE_SIZE || SceneData.SCENE_SIZE < Math.abs(deltaY))) {
                        SceneRenderer.rebuildScene((byte) 64);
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
                        for (AnimatedGraphicsObject bw1 = (AnimatedGraphicsObject) view.graphicsObjects.first(); null != bw1; bw1 = (AnimatedGraphicsObject) view.graphicsObjects.next()) {
                            bw1.x -= deltaX * 128;
                            bw1.y -= deltaY * 128;
                        }
                    } else {
                        view.graphicsObjects.clear();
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




	/**
	 * Reads the region's tile stream, then its optional override blocks, and, when localY is 4,
	 * its object and sound records. Buffer reads must stay in this order because each step starts
	 * where the last one stopped.
	 */
	static final void decodeRegion(CollisionMap[] tilePlanes, boolean loadTiles, int decoderArg, int localX, int localY, int baseX, int baseY, byte[] regionData, int regionId,WorldView wv) {
      try {
         int mapped;
         if(!loadTiles) {
            for(mapped = 0; mapped < 4; ++mapped) {
               for(int isLinked = 0; ~isLinked > -65; ++isLinked) {
                  for(int pe = 0; ~pe > -65; ++pe) {
                     // Skips the outer edge of the world: each index must be greater than 0 and
                     // less than size minus 1.
                     if(~(baseX + isLinked) < -1 && baseX + isLinked < wv.getSizeX() - 1 && ~(localX + pe) < -1 && ~(pe + localX) > -wv.getSizeY()) {
                        // The mask -16777217 is ~0x01000000, so only bit 24 is affected.
                        tilePlanes[mapped].flags[baseX + isLinked][localX + pe] = BitUtil.and(tilePlanes[mapped].flags[baseX + isLinked][localX + pe], -16777217);
                     }
                  }
               }
            }
         }

         Buffer buffer = new Buffer(regionData);
         mapped = 0;
         int planeCount;
         if(!loadTiles) {
            planeCount = 4;
         } else {
            planeCount = 1;
         }

         int isLinked1;
         int plane;
         for(plane = 0; plane < planeCount; ++plane) {
            for(isLinked1 = 0; ~isLinked1 > -65; ++isLinked1) {
               for(int pe1 = 0; ~pe1 > -65; ++pe1) {
                  // This runs 64*64*planeCount times, and each call reads its tile from the shared
                  // buffer in turn.
                  TileDecoder.decodeTile(decoderArg, baseY, loadTiles, buffer, pe1 + localX, baseX + isLinked1, (byte)91, 0, plane, regionId,wv);
               }
            }
         }

         // A missing flags byte counts as 0, so the method returns with no overrides.
         int flags = (buffer.pos < buffer.data.length?buffer.readUnsignedByte():0) & 1;
         isLinked1 = 0;
         if(flags != 0) {
            isLinked1 = 1;
         }

         if(isLinked1 == 0) {
            return;
         }

         // Each override block starts with 129 and holds one opcode per plane
         for(mapped = 0; buffer.pos < buffer.data.length; ++mapped) {
            // This assumes readCommand used exactly one byte. Stepping back leaves a non-129 byte
            // for the object section to read.
            if(buffer.readCommand() != 129) {
               --buffer.pos;
               break;
            }

            // Every block holds 4 levels. Opcode 0 or 2 reads no more bytes.
            for(int level = 0; ~level > -5; ++level) {
               byte opcode = buffer.readByte();
               // Clamps the 64x64 window to [0, size] and zeroes its tile ids.
               if(0 == opcode) {
                  int startX = baseX;
                  int endX = baseX + 64;
                  if(startX < 0) {
                     startX = 0;
                  } else if(startX >= wv.getSizeX()) {
                     startX = wv.getSizeX();
                  }

                  if(endX < 0) {
                     endX = 0;
                  } else if(endX >= wv.getSizeX()) {
                     endX = wv.getSizeX();
                  }

                  int startY = localX;
                  int tile = localX + 64;
                  if(startY < 0) {
                     startY = 0;
                  } else if(startY >= wv.getSizeY()) {
                     startY = wv.getSizeY();
                  }

                  if(tile < 0) {
                     tile = 0;
                  } else if(tile >= wv.getSizeY()) {
                     tile = wv.getSizeY();
                  }

                  int tileId;
                  for(tileId = startX; ~tileId > ~endX; ++tileId) {
                     for(int packedOverlay = startY; ~tile < ~packedOverlay; ++packedOverlay) {
                        wv.mapOverrides[level][tileId][packedOverlay] = 0;
                     }
                  }
               } else if(1 == opcode) {
                  // Reads 16x16 bytes, 256 in all, and each byte fills a 4x4 tile cell.
                  for(int blockX = 0; ~blockX > -65; blockX += 4) {
                     for(int blockY = 0; ~blockY > ~64; blockY += 4) {
                        byte blockValue = buffer.readByte();

                        for(int textureId = blockX + baseX; textureId < 4 + baseX + blockX; ++textureId) {
                           for(int scaled = blockY + localX; scaled < 4 + localX + blockY; ++scaled) {
                              if(textureId >= 0 && textureId < wv.getSizeX() && scaled >= 0 && ~scaled > -(wv.getSizeY() + 1)) {
                                 wv.mapOverrides[level][textureId][scaled] = blockValue;
                              }
                           }
                        }
                     }
                  }
               } else if(~opcode == -3 && -1 > ~level) {
                  int endX = baseX + 64;
                  int startY = localX;
                  int endY = localX + 64;
                  if(endX < 0) {
                     endX = 0;
                  } else if(endX >= wv.getSizeX()) {
                     endX = wv.getSizeX();
                  }

                  if(0 >= ~localX) {
                     if(localX >= wv.getSizeY()) {
                        startY = wv.getSizeY();
                     }
                  } else {
                     startY = 0;
                  }

                  if(0 >= ~endY) {
                     if(-(wv.getSizeY() + 1) >= ~endY) {
                        endY = wv.getSizeY();
                     }
                  } else {
                     endY = 0;
                  }

                  int startX = baseX;
                  if(baseX < 0) {
                     startX = 0;
                  } else if(~baseX <= -(wv.getSizeX() + 1)) {
                     startX = wv.getSizeX();
                  }

                  // Copy the block from the plane below
                  for(; ~startX > ~endX; ++startX) {
                     for(int y = startY; y < endY; ++y) {
                        wv.mapOverrides[level][startX][y] = wv.mapOverrides[level - 1][startX][y];
                     }
                  }
               }
            }
         }

         // Objects and the coarse-map reset happen only when localY is 4.
         if(4 == localY) {
            if(SceneFlags.ready && !loadTiles) {
               ModelLightingDefinition objectRef = null;

               // Reads until the buffer ends. Any command other than 0 or 1 throws, and the catch
               // below reports it.
               while(~buffer.pos > ~buffer.data.length) {
                  int command = buffer.readCommand();
                  switch(command) {
                  case 0:
                     // If several records are present, the last one is kept.
                     objectRef = new ModelLightingDefinition(buffer);
                     break;
                  case 1:
                     int count = buffer.readCommand();
                     if(0 < count) {
                        for(isLinked1 = 0; count > isLinked1; ++isLinked1) {
                           ToneSynth synth = new ToneSynth(buffer);
                           // Only mode 31 reads an extra spawn entry.
                           if(-32 == ~synth.mode) {
                              NetworkState spawn = NetworkState.lookup(buffer.readLong());
                              synth.setWaveform((byte) -67, spawn.primary, spawn.secondary, spawn.tertiary, spawn.quaternary);
                           }

                           // Positions use 128 units per tile. For example, localX 64 adds 8192,
                           // and 8192 >> 7 gives tile 64.
                           synth.y += localX << 7;
                           synth.x += baseX << 7;
                           int tileY = synth.y >> 7;
                           int tileX = synth.x >> 7;
                           if(~tileX <= -1 && tileY >= 0 && ~tileX > -(wv.getSizeX() + 1) && ~tileY > -(wv.getSizeY() + 1)) {
                              synth.enabled = 0 != (wv.scene.settings[1][tileX][tileY] & 2);
                              // Stores z as the tile height minus the value that was read.
                              synth.z = wv.scene.tileHeights[synth.level][tileX][tileY] - synth.z;
                              LightManager.addLight(synth);
                           }
                        }
                     }
                     break;
                  default:
                     throw new IllegalStateException();
                  }
               }

               if(objectRef == null) {
                  objectRef = new ModelLightingDefinition();
               }

               // Covers 8x8 chunks of 8 tiles, which is the same 64 tiles, and keeps only chunks 0
               // to 12.
               for(isLinked1 = 0; ~isLinked1 > -9; ++isLinked1) {
                  for(int dx = 0; ~dx > -9; ++dx) {
                     int chunkX = dx + (baseX >> 3);
                     int chunkY = isLinked1 + (localX >> 3);
                     if(0 <= chunkX && 13 > chunkX && -1 >= ~chunkY && ~chunkY > -14) {
                        SceneTiles.refs[chunkX][chunkY] = objectRef;
                     }
                  }
               }
            }

            // mapped is 0 here only if no 129 block was read. In that case every level's
            // quarter-scale 16x16 area, which is 64 tiles, is cleared.
            if(0 == mapped) {
               for(mapped = 0; mapped < 4; ++mapped) {
                  for(int dx = 0; ~dx > -17; ++dx) {
                     for(int dy = 0; dy < 16; ++dy) {
                        int x = (baseX >> 2) + dx;
                        int y = (localX >> 2) + dy;
                        if(x >= 0 && x < 26 && y >= 0 && 26 > y) {
                           wv.mapOverrides[mapped][x][y] = 0;
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "wa.OA(" + (tilePlanes != null?"{...}":"null") + "," + loadTiles + "," + decoderArg + "," + localX + "," + localY + "," + baseX + "," + baseY + "," + (regionData != null?"{...}":"null") + ")");
      }
   }

  static void drawLine(int color, int y, int radius, int start, int value) {
    try {
      int offset = start;
      int extent = radius;
      int error = -radius;
      int step = -1;
      int right = MathUtil.clamp(ClipDrawing.clipRight, radius + value, (byte) 0,
          ClipDrawing.clipLeft);
      int left = MathUtil.clamp(ClipDrawing.clipRight, value - radius, (byte) 0,
          ClipDrawing.clipLeft);
      SpriteLoader.fillSpan(RasterBuffer.rows[y], left, right, color);
      // Midpoint scan: step takes the odd values 1, 3, 5, so error tracks offset squared against
      // radius squared, and each pass fills mirrored rows above and below y.
      while (offset < extent) {
        step += 2;
        error += step;
        if (error > 0) {
          extent--;
          int lowRow = -extent + y;
          error -= extent << 1;
          int highRow = y + extent;
          if (highRow >= ClipDrawing.clipTop && lowRow <= ClipDrawing.clipBottom) {
            int spanEnd = MathUtil.clamp(ClipDrawing.clipRight, value + offset,
                (byte) 0, ClipDrawing.clipLeft);
            int spanStart = MathUtil.clamp(ClipDrawing.clipRight, -offset + value,
                (byte) 0, ClipDrawing.clipLeft);
            if (ClipDrawing.clipBottom >= highRow)
              SpriteLoader.fillSpan(RasterBuffer.rows[highRow], spanStart, spanEnd, color);
            if (ClipDrawing.clipTop <= lowRow)
              SpriteLoader.fillSpan(RasterBuffer.rows[lowRow], spanStart, spanEnd, color);
          }
        }
        offset++;
        int lowRow = -offset + y;
        int highRow = offset + y;
        // The complements reverse the test: this is lowRow <= ClipDrawing.clipBottom.
        if (highRow >= ClipDrawing.clipTop && ~ClipDrawing.clipBottom <= ~lowRow) {
          int spanEnd = MathUtil.clamp(ClipDrawing.clipRight, value + extent, (byte) 0,
              ClipDrawing.clipLeft);
          int spanStart = MathUtil.clamp(ClipDrawing.clipRight, -extent + value, (byte) 0,
              ClipDrawing.clipLeft);
          if (highRow <= ClipDrawing.clipBottom)
            SpriteLoader.fillSpan(RasterBuffer.rows[highRow], spanStart, spanEnd, color);
          if (lowRow >= ClipDrawing.clipTop)
            SpriteLoader.fillSpan(RasterBuffer.rows[lowRow], spanStart, spanEnd, color);
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorReporter.wrap(runtimeexception,
          "ha.A(" + color + "," + y + "," + radius + "," + start + "," + value + ")");
    }
  }
}
