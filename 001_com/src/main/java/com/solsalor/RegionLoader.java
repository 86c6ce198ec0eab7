package com.solsalor;

import java.awt.Rectangle;
import java.io.DataInputStream;
import java.net.URL;
import java.util.Random;
import java.util.zip.Inflater;

public final class RegionLoader {
  static int pendingState = 0;
  static int fadeLevel;
  public static AbstractSprite sprite;
  static AbstractSprite overlaySprite;
  static ObjectRef scratch = new ObjectRef(64);
  private Inflater inflater;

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
      if (Scene.useAltRasterizer && ignoreUndefinedTiles) {
        planes = 1;
        currentMap = SceneData.altRegionData;
      } else {
        currentMap = RegionData.chunkData;
        planes = 4;
      }
      for (int plane = 0; plane < planes; plane++) {
        SceneCache.resetCache();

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
                    ChunkLoader.loadChunk(rotation, 8 * cx, plane, t.sceneTiles, cy * 8, (byte) -100,
                        currentMap[i], curTile, (chunkX & 7) * 8, 8 * (chunkY & 7),
                        ignoreUndefinedTiles, SoundStream.sampleBuffer[i], t);
                    loaded = true;
                    break;
                  }
                }
              }
            }
            if (!loaded) {
              ChunkFiller.drawBlank(plane, (byte) 84, 8 * cy, cx * 8, 8, 8, t.collisionData);
            }
          }
        }
      }
      if (ignored <= 49) {
        fadeLevel = 32;
      }
    } catch (RuntimeException runtimeexception) {
      // Rethrown with the method tag and arguments for the error report.
      throw WrappedException.wrap(runtimeexception,
          "ha.E(" + ignoreUndefinedTiles + "," + ignored + ")");
    }
  }

  static Widget2 findWidget(int flag, Widget2 current) {
    try {
      // The result is discarded; only the cached table for key 118 is kept.
      if (flag != 0)
        getBuffer(103, 118);
      if (current.getIdSolsalor() >> 16 == 271 && current.width == 30 && current.height == 30 && Widget2.isVisible(current).hasChildren(false))
        return current;
      if(current.uid == 44171291 && current.actions != null && current.actions[0].equalsIgnoreCase("view"))
        return current;
      Widget2 next = Client.resolveWidget(current);
      if (null == next)
        next = current.parent;
      // Returning null stops the walk at this widget.
      if (next != null && next.getIdSolsalor() == 46071808)
        return null;
      return next;
    } catch (RuntimeException runtimeexception) {
      throw WrappedException.wrap(runtimeexception,
          "ha.J(" + flag + "," + (current != null ? "{...}" : "null") + ")");
    }
  }

  static byte[] getBuffer(int check, int key) {
    try {
      ByteUtil cache = (ByteUtil) TableCache.permutations.get(key,
          check - 16710535);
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
          int index = RandomUtil.nextInt(r, k);
          byte temp = buffer[index];
          buffer[index] = buffer[k];
          buffer[511 - j] = temp;
          buffer[k] = temp;
        }
        cache = new ByteUtil(buffer);
        TableCache.permutations.put(cache, key, (byte) 52);
      }
      // The table is built and cached before this test, so a call with any other check still fills
      // the cache for key but returns null.
      if (check != 16711935)
        return null;
      return cache.bytes;
    } catch (RuntimeException runtimeexception) {
      throw WrappedException.wrap(runtimeexception,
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
        error = ErrorUtil.describe(-95, throwable);
      if (message != null) {
        if (null != throwable)
          error += " | ";
        error += message;
      }
      Listener.log(error);
      // Only these four characters are escaped before the text goes into the query string.
      error = GameFrame.replace("#", "%23", 6,
          GameFrame.replace("&", "%26", -16,
              GameFrame.replace("@", "%40", -31,
                  GameFrame.replace(":", "%3a", 126, error))));
      // Without an applet the error is only logged locally.
      if (GameShell.signlink.applet == null)
        return;
      CacheNode request = GameShell.signlink.open(false,
          new URL(GameShell.signlink.applet.getCodeBase(),
              "clienterror.ws?c=" + DrawUtil.clientId +
                  "&u=" + UserSession.userId
                  + "&v1=" + CacheManager.javaVendor
                  + "&v2=" + CacheManager.javaVersion
                  + "&e=" + error));
      // Polls every millisecond until the request settles; flags 1 means the stream opened.
      while (request.flags == 0) {
        TimeUtil.sleep(1L);
      }
      if (request.flags == 1) {
        DataInputStream stream = (DataInputStream) request.result;
        stream.read();
        stream.close();
      }
    } catch (Exception exception) {
    }
  }

  static void drawTile(int check, int id) {
    try {
      GameFrame cached = SoundStream.create(2, id);
      int j = -67 % ((check + 37) / 48);
      cached.refreshExpiry();
    } catch (RuntimeException runtimeexception) {
      throw WrappedException.wrap(runtimeexception,
          "ha.I(" + check + "," + id + ")");
    }
  }

  static void updateFrame() {
    if (-1 != ClientState.rootInterface)
      PlayerAppearance.resetEntry(ClientState.rootInterface);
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
    if (Scene.useAltRasterizer)
      SceneUtil.reset = true;
    FrameState.lastCounter = WrappedException.counter;
    if (ClientState.rootInterface != -1) {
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
        Widget2 rsinterface = Client.getWidget(35913791);
        WidgetState.activeWidget = rsinterface;
        // Extended borders under the alternate rasterizer widen the rect by 1, heighten it by 2
        // and shift it by -1.
        int padded = Scene.useAltRasterizer && Client.extendedBorders ? 1 : 0;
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
            Solsalor.topLevelWorldView);
      }
      FilterPanel.updateDrops();
    }
    if (Scene.useAltRasterizer)
      AltRasterizer.endFrame();
    else
      Rasterizer.endFrame();
    if (Client.uiNeedsRedraw() && 549 != ClientState.rootInterface)
      Client.drawView(Solsalor.topLevelWorldView);
    if (MenuState.open) {
      if (Client.uiNeedsRedraw()) {
        Solsalor.getInstance().getCallbacks().drawMenu();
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
            if (!Scene.useAltRasterizer)
              Rasterizer.drawSpan(OutputBuffer.scratchInts[i], Player.rootComponentY[i],
                  LayoutArrays.rootWidths[i], RootSizes.heights[i], 16711680, 128);
            else
              AltRasterizer.drawSpan(OutputBuffer.scratchInts[i], Player.rootComponentY[i],
                  LayoutArrays.rootWidths[i], RootSizes.heights[i], 16711680, 128);
          }
        } else if (!Scene.useAltRasterizer)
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

  static void drawLine(int color, int y, int radius, int start, int value) {
    try {
      int offset = start;
      int extent = radius;
      int error = -radius;
      int step = -1;
      int right = SpanUtil.getLength(LayoutArrays.clampTable, radius + value, (byte) 0,
          ClipRight.maxX);
      int left = SpanUtil.getLength(LayoutArrays.clampTable, value - radius, (byte) 0,
          ClipRight.maxX);
      DrawUtil.drawPixel(PixelRows.offsets[y], left, right, color);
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
          if (highRow >= ClipTop.minY && lowRow <= ClipBottom.maxY) {
            int spanEnd = SpanUtil.getLength(LayoutArrays.clampTable, value + offset,
                (byte) 0, ClipRight.maxX);
            int spanStart = SpanUtil.getLength(LayoutArrays.clampTable, -offset + value,
                (byte) 0, ClipRight.maxX);
            if (ClipBottom.maxY >= highRow)
              DrawUtil.drawPixel(PixelRows.offsets[highRow], spanStart, spanEnd, color);
            if (ClipTop.minY <= lowRow)
              DrawUtil.drawPixel(PixelRows.offsets[lowRow], spanStart, spanEnd, color);
          }
        }
        offset++;
        int lowRow = -offset + y;
        int highRow = offset + y;
        // The complements reverse the test: this is lowRow <= ClipBottom.maxY.
        if (highRow >= ClipTop.minY && ~ClipBottom.maxY <= ~lowRow) {
          int spanEnd = SpanUtil.getLength(LayoutArrays.clampTable, value + extent, (byte) 0,
              ClipRight.maxX);
          int spanStart = SpanUtil.getLength(LayoutArrays.clampTable, -extent + value, (byte) 0,
              ClipRight.maxX);
          if (highRow <= ClipBottom.maxY)
            DrawUtil.drawPixel(PixelRows.offsets[highRow], spanStart, spanEnd, color);
          if (lowRow >= ClipTop.minY)
            DrawUtil.drawPixel(PixelRows.offsets[lowRow], spanStart, spanEnd, color);
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw WrappedException.wrap(runtimeexception,
          "ha.A(" + color + "," + y + "," + radius + "," + start + "," + value + ")");
    }
  }

  public static void clear(int key) {
    try {
      sprite = null;
      scratch = null;
      Solsalor.topLevelWorldView.collisionData.cachedFlags = null;
    } catch (RuntimeException runtimeexception) {
      throw WrappedException.wrap(runtimeexception, "ha.F(" + key + ")");
    }
  }

  void inflate(byte[] output, ByteReader compressed, boolean bool) {
    try {
      if(bool) pendingState = -81;
      // 31 and -117 are the signed GZIP magic bytes 0x1f 0x8b.
      if (31 != compressed.data[compressed.pos]
          || compressed.data[compressed.pos + 1] != -117)
        throw new RuntimeException("Invalid GZIP header!");
      if (null == inflater)
        inflater = new Inflater(true);
      try {
        // skip the 10-byte header and the 8-byte trailer
        inflater.setInput(compressed.data, 10 + compressed.pos,
            -8 - (10 + compressed.pos) + compressed.data.length);
        // Output must be sized by the caller; at most output.length bytes are written.
        inflater.inflate(output);
      } catch (Exception exception) {
        // Reset before throwing so the reused inflater accepts the next call.
        inflater.reset();
        throw new RuntimeException("Invalid GZIP compressed data!");
      }
      inflater.reset();
    } catch (RuntimeException runtimeexception) {
      throw WrappedException.wrap(runtimeexception,
          "ha.D(" + (output != null ? "{...}" : "null") + ","
              + (compressed != null ? "{...}" : "null") + "," + bool + ")");
    }
  }
}
