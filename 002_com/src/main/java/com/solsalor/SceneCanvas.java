/*
 * A Canvas that hands its painting to a wrapped component, plus static helpers for three jobs.
 * loadInterface decodes a group from ResourceCache.interfaceArchive into Widget2 objects stored in
 * AbstractRenderer.tileSprites, and records completion in InterfaceState.loadedInterfaces so later
 * calls return at once. refreshHealthBars reads one variable-length update mask per queued player
 * from Network.inBuffer. loadScene decodes a map buffer into one 8x8 chunk of the scene: tiles
 * first, then optional setting blocks, then optional spawn and model records. Each part is read
 * strictly in buffer order.
 */
package com.solsalor;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class SceneCanvas
        extends Canvas {

    static int loadedFlagA;
    static int interfaceCount = 0;
    /**
     * Both prefixes start with the same text, and resetInterfaceFlags sets both to null.
     */
    static String flashPrefix = "flash2:";
    static String flashPrefixAlt = "flash2:";
    /**
     * Target of every update and paint call on this canvas.
     */
    private final Component component;

    SceneCanvas(Component comp) {
        this.component = comp;
    }

    static void refreshWidget(int interfaceId) {
        // Builds the task and runs it at once rather than queuing it.
        InterfaceTask.refreshWidgetById(6, interfaceId).execute();
    }

    /**
     * Returns false for -1, for a missing flag array, for an out-of-range id or when the archive
     * group is not yet available, so callers can retry later. Returns true when the interface was
     * already loaded or finished loading in this call.
     */
    public static boolean loadInterface(int interfaceId) {
        if (interfaceId == -1)
            return false;
        if (InterfaceState.loadedInterfaces == null)
            return false;
        if (interfaceId >= InterfaceState.loadedInterfaces.length) {
            System.out.println("Load interface out of range: " + interfaceId);

            return false;
        }
        if (!InterfaceState.loadedInterfaces[interfaceId]) {
            if (ResourceCache.interfaceArchive.loadGroup(interfaceId)) {
                // A group with no files is marked loaded without allocating a widget array.
                int numChildren = ResourceCache.interfaceArchive.getFileCount(interfaceId);
                int indexPrefix = 0;
                if (0 == numChildren) {
                    InterfaceState.loadedInterfaces[interfaceId] = true;

                    return true;
                }
                // An existing array is reused, so components decoded by an earlier call are kept
                // and only null slots are filled.
                if (null == AbstractRenderer.tileSprites[interfaceId])
                    AbstractRenderer.tileSprites[interfaceId] = new Widget2[numChildren + indexPrefix];
                for (int componentId = 0; componentId < numChildren; componentId++)
                    if (null == AbstractRenderer.tileSprites[interfaceId][componentId]) {
                        byte buf[] = ResourceCache.interfaceArchive.getFile(interfaceId, componentId);
                        // A component with no file data leaves its slot null.
                        if (buf != null) {
                            Widget2 widget = AbstractRenderer.tileSprites[interfaceId][componentId] = new Widget2();
                            // Packs the interface into the high 16 bits: interface 3, component 5
                            // gives 196608 + 5 = 196613.
                            widget.uid = componentId + (interfaceId << 16);
                            // The first byte selects the widget format
                            if (buf[0] == -2) {
                                widget.extendedFormat = true;
                                widget.readWidget(new ByteBuffer(buf));
                            } else if (-1 == buf[0]) {
                                widget.readWidget(new ByteBuffer(buf));
                            } else {
                                // A first byte from 60 to 127 marks the alternate-format widget as
                                // extended; negative bytes other than -1 and -2 do not.
                                widget.extendedFormat = buf[0] >= 0 && (buf[0] & 0xff) >= 60;
                                widget.readWidgetAlt(new ByteBuffer(buf));
                            }
                            setWidgetPosition(interfaceId, widget);
                        }
                    }

                // Bindings and the interface ids from 622 to 649 are notified only when an overlay
                // or override is active.
                if (Client.activeOverlays > 0 || Client.activeOverrides > 0) {
                    for (int i = 0; i < Client.widgetBindings.length; i++) {
                        if (Client.widgetBindings[i][0] == interfaceId)
                            Client.notifyWidget(Client.widgetBindings[i][0], Client.widgetBindings[i][1]);
                    }
                    for (int i = 622; i <= 649; i++) {
                        if (i == interfaceId)
                            Client.notifyWidget(i, -1);
                    }
                }
                InterfaceState.loadedInterfaces[interfaceId] = true;

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    public static void setWidgetPosition(int id, Widget2 widget) {
        // Adjusts only interfaces 602, 664 and 665; every other widget is left as decoded.
        if (id == 602 && widget.parentId == -1) {
            widget.y -= 10;
        } else if (id == 664 || id == 665) {
            if (SpriteCache.spriteIds.contains(widget.spriteId - 1665)) {
                widget.spriteAdjusted = true;
                // For the listed sprite ids, the widget moves 13 left; for any other sprite in the
                // set, it moves 13 up. Each shift is stored in the original coordinate before it
                // is applied.
                int frame = (widget.spriteId == 821 || widget.spriteId == 823 || widget.spriteId == 841 || widget.spriteId == 2506
                        || widget.spriteId == 2486 || widget.spriteId == 2488 ? 1 : 0);
                if (frame != 0) {
                    widget.originalX -= 13;
                    widget.setX(widget.originalX);
                } else {
                    widget.originalY -= 13;
                    widget.setY(widget.originalY);
                }
            }
        }
    }

    static void refreshHealthBars(int i) {
        for (int j = 0; j < HealthBarSprites.updateCount; j++) {
            int index = PlayerUpdate.updateIndices[j];
            Player player = Client.players[index];
            // Mask grows by bytes: bit 0x10 pulls in a second byte and bit 0x4000 a third. For
            // example, bytes 0x10, 0x40, 0x05 give 0x4010 and then 0x054010.
            int uid = Network.inBuffer.readUnsignedByte();
            if (0 != (0x10 & uid))
                uid += Network.inBuffer.readUnsignedByte() << 8;
            if ((uid & 0x4000) != 0)
                uid += Network.inBuffer.readUnsignedByte() << 16;
            PlayerMasks.notifyPlayer(uid, index, (byte) -79, player);
        }
    }

    public static void resetInterfaceFlags() {
        flashPrefixAlt = null;
        flashPrefix = null;

    }

    /**
     * Every rotation call receives i. Chunk tiles land at scene origin (x, zoneX) on level y. Only
     * plane mapX and the source window that starts at tile (maxMapX, mapY) are placed.
     */
    static void loadScene(int i, int x, int y, SceneLevel sceneLevels[], int zoneX, byte marker, byte buf[], int mapX, int mapY, int maxMapX,
                          boolean multiLevel, int level) {
        try {
            if (!multiLevel) {
                // Clear bit 24 of the tile flags in the 8x8 chunk
                for (int localX = 0; -9 < ~localX; localX++) {
                    for (int localY = 0; 8 > localY; localY++) {
                        if (0 < x + localX && localX + x < Client.getSceneSize() - 1
                                && -1 > ~(localY + zoneX) && -Client.getSceneSize() < ~(zoneX + localY))
                            sceneLevels[y].tileFlags[localX + x][localY + zoneX] = BitUtil.and(
                                    sceneLevels[y].tileFlags[localX + x][localY + zoneX], -16777217);
                    }
                }
            }
            // A multi-level buffer holds one plane, otherwise four, each 64x64 tiles.
            int numLevels = multiLevel ? 1 : 4;
            ByteBuffer src = new ByteBuffer(buf);
            for (int plane = 0; plane < numLevels; plane++) {
                for (int tileX = 0; tileX < 64; tileX++) {
                    for (int tileY = 0; -65 < ~tileY; tileY++) {
                        // Every tile goes through setTile so the buffer advances through the same
                        // bytes. Tiles outside plane mapX or the 8x8 window get -1 positions
                        // instead of scene positions.
                        if (~mapX == ~plane && maxMapX <= tileX && 8 + maxMapX > tileX && mapY <= tileY && tileY < mapY + 8)
                            MapLoader.setTile(0, 0, multiLevel, src,
                                    ResourceCache.rotateChunkY(i, (byte) -117, 7 & tileX, 7 & tileY) + zoneX,
                                    MapRotation.rotateChunkX(i, true, tileY & 7, tileX & 7) + x, (byte) 63, i, y, level);
                        else
                            MapLoader.setTile(0, 0, multiLevel, src, -1, -1, (byte) 123, 0, 0, level);
                    }
                }
            }

            int clearFlag = 0;
            // Optional tile setting blocks, each starting with the marker 129
            while (~src.buf.length < ~src.pos) {
                int header = src.readUnsignedByte();
                if (-130 != ~header) {
                    src.pos--;

                    break;
                }
                clearFlag = 1;
                for (int levelIndex = 0; levelIndex < 4; levelIndex++) {
                    byte type = src.readByte();
                    if (type != 0) {
                        // Type 1 carries one setting byte per 4x4 block, 256 in all. Type 0 clears
                        // the chunk. Any other type reads nothing more for that level.
                        if (~type == -2) {
                            for (int blockX = 0; 64 > blockX; blockX += 4) {
                                for (int blockY = 0; -65 < ~blockY; blockY += 4) {
                                    // The byte is read before the level check so the buffer stays
                                    // aligned even when the block is not applied.
                                    byte setting = src.readByte();
                                    if (~levelIndex >= ~mapX) {
                                        for (int tileX = blockX; ~tileX > ~(blockX + 4); tileX++) {
                                            for (int tileY = blockY; tileY < 4 + blockY; tileY++) {
                                                // Keeps only tiles in the source window, tileX from
                                                // maxMapX to maxMapX + 7 and tileY from mapY to mapY
                                                // + 7.
                                                if (~tileX <= ~maxMapX && ~tileX > ~(8 + maxMapX) && ~tileY <= ~mapY && ~(mapY + 8) < ~tileY) {
                                                    int sceneX = x
                                                            + MapRotation.rotateChunkX(i, true, tileY & 7, tileX & 7);
                                                    int sceneY = ResourceCache.rotateChunkY(i, (byte) -97, 7 & tileX, tileY & 7) + zoneX;
                                                    if (0 <= sceneX && Client.getSceneSize() > sceneX && -1 >= ~sceneY
                                                            && ~sceneY > -(Client.getSceneSize() + 1)) {
                                                        RegionData.tileSettings[y][sceneX][sceneY] = setting;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (levelIndex <= mapX) {
                        // Each bound is clamped to the range 0 to scene size. For example, x = -3
                        // gives startX 0 and endX 4.
                        int endX = 7 + x;
                        int startX = x;
                        int endY = zoneX + 7;
                        if (-1 < ~endY) {
                            endY = 0;
                        } else if (Client.getSceneSize() <= endY) {
                            endY = Client.getSceneSize();
                        }
                        if (0 <= endX) {
                            if (~endX <= -(Client.getSceneSize() + 1)) {
                                endX = Client.getSceneSize();
                            }
                        } else {
                            endX = 0;
                        }
                        int startY = zoneX;
                        if (zoneX < 0) {
                            startY = 0;
                        } else if (Client.getSceneSize() <= zoneX) {
                            startY = Client.getSceneSize();
                        }
                        if (x < 0) {
                            startX = 0;
                        } else if (Client.getSceneSize() <= x) {
                            startX = Client.getSceneSize();
                        }
                        for (; endX > startX; startX++) {
                            for (; startY < endY; startY++)
                                RegionData.tileSettings[y][startX][startY] = 0;
                        }
                    }
                }
            }
            // Record byte 1 holds spawns and byte 0 holds model data. Any other byte throws. With
            // several model records, the last one read is kept.
            if (ObjectSpawns.active && !multiLevel) {
                ModelLoader sceneEntry = null;
                while (src.buf.length > src.pos) {
                    int length = src.readUnsignedByte();
                    if (length != 0) {
                        if (-2 != ~length) {
                            throw new IllegalStateException();
                        }
                        int count = src.readUnsignedByte();
                        if (-1 > ~count) {
                            for (int index = 0; ~index > ~count; index++) {
                                ScriptRunner spawn = new ScriptRunner(src);
                                if (~spawn.type == -32) {
                                    SpawnConfig config = SpawnConfig.lookup(src.readString());
                                    spawn.configure((byte) 123, config.firstValue, config.fourthValue, config.secondValue, config.thirdValue);
                                }
                                // Positions use 128 units per tile, so shifting by 7 gives the
                                // tile.
                                int localX = spawn.x >> 7;
                                int localY = spawn.y >> 7;
                                if (~mapX == ~spawn.level && ~localX <= ~maxMapX && maxMapX + 8 > localX && ~mapY >= ~localY && ~(mapY + 8) < ~localY) {
                                    // Masking with 0x3ff keeps the offset inside the 8-tile chunk
                                    // (1024 units) before rotating. For example, x 6720 is tile 52
                                    // with offset 576.
                                    int rotatedX = PositionRotator.rotateX(i, spawn.x & 0x3ff, (byte) -83, 0x3ff & spawn.y) + (x << 7);
                                    int rotatedY = PositionTransform.rotateY(spawn.x & 0x3ff, i, false, 0x3ff & spawn.y) + (zoneX << 7);
                                    spawn.x = rotatedX;
                                    spawn.y = rotatedY;
                                    int tileX = spawn.x >> 7;
                                    int tileY = spawn.y >> 7;
                                    if (tileX >= 0 && -1 >= ~tileY && Client.getSceneSize() > tileX && tileY < Client.getSceneSize()) {
                                        // The bridge flag comes from bit 2 of level 1's tile
                                        // setting, and z becomes the tile height minus the stored
                                        // z.
                                        spawn.onBridge = ~(2 & SceneTiles.settings[1][tileX][tileY]) != -1;
                                        spawn.z = WorldState.tileHeights[spawn.level][tileX][tileY] - spawn.z;
                                        SpawnRegistry.add(spawn);
                                    }
                                }
                            }
                        }
                        continue;
                    }
                    sceneEntry = new ModelLoader(src);
                }
                if (null == sceneEntry)
                    sceneEntry = new ModelLoader();
                // Indexed by chunk, so each 8x8 chunk keeps one entry. Without a model record it
                // gets an empty ModelLoader.
                EventQueue.regionEntries[x >> 3][zoneX >> 3] = sceneEntry;
            }
            // Without any 129 block, the chunk's tile settings on level y are reset.
            if (clearFlag == 0) {
                int endX = x + 7;
                int endY = zoneX + 7;
                for (int sceneX = x; ~sceneX > ~endX; sceneX++) {
                    for (int sceneY = zoneX; ~sceneY > ~endY; sceneY++)
                        RegionData.tileSettings[y][sceneX][sceneY] = 0;
                }

            }
        } catch (RuntimeException e) {
            // Rethrows with the call's arguments, showing arrays only as {...} or null.
            throw ErrorReporter.wrap(
                    e, "tm.E(" + i + "," + x + "," + y
                    + "," + (sceneLevels != null ? "{...}" : "null") + "," + zoneX + "," + marker + ","
                    + (buf != null ? "{...}" : "null") + "," + mapX
                    + "," + mapY + "," + maxMapX + "," + multiLevel + ")");
        }
    }

    @Override
    public void update(Graphics g) {
        // Delegates to the wrapped component instead of clearing the canvas first.
        component.update(g);
    }

    @Override
    public void paint(Graphics g) {
        component.paint(g);
    }

}
