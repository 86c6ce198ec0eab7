/*
 * Loads interface widget groups and decodes map region data for the client, and passes AWT drawing
 * through to a wrapped component. loadInterface reads an interface's widget files from
 * InterfaceState.archive into AbstractRenderer.tileSprites, runs each new widget through
 * adjustWidget, and sets InterfaceState.loaded so later calls return at once. decodeRegion reads
 * one region buffer in a fixed order (terrain tiles, an optional override section, then lighting
 * records) and copies only one 8x8 source chunk into the WorldView. refreshHealthBars reads
 * per-player mask bytes from Network.inBuffer in update order.
 */
package com.solsalor;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A Canvas that draws nothing itself: every update and paint call is passed to the component given
 * at construction.
 */
public final class GameCanvas extends Canvas {

    private final Component component;

    GameCanvas(Component component) {
        this.component = component;
    }

    static int loadCount;
    static int loadPhase = 0;

    /**
     * Loads the interface with the specified ID.
     *
     * @param loadInterface The ID of the interface to load.
     * @return true if the interface was successfully loaded, false otherwise.
     */
    public static boolean loadInterface(int loadInterface) {
        // Returns false when the group can't be used yet (id -1, no loaded table, id past the
        // table, or archive group not loaded) and true when it is already loaded or has just been
        // loaded.
        if (loadInterface == -1) {
            return false;
        } else if (InterfaceState.loaded == null) {
            return false;
        } else if (loadInterface >= InterfaceState.loaded.length) {
            System.out.println("Load interface out of range: " + loadInterface);
            return false;
        } else if (!InterfaceState.loaded[loadInterface]) {
            if (InterfaceState.archive.isLoaded(loadInterface)) {
                // A group with no files is marked loaded without allocating a widget array.
                int childCount = InterfaceState.archive.getFileCount(loadInterface);
                // interfaces 719 and 1457 reserve one extra slot
                int groupSize = childCount;
                if (loadInterface == 719 || loadInterface == 1457) {
                    // The extra last slot (index groupSize - 1) is left empty here and filled
                    // later by TaskRelicPanel or SpriteLoader.
                    groupSize++;
                }
                if (0 == childCount) {
                    InterfaceState.loaded[loadInterface] = true;
                    return true;
                }
                if (null == AbstractRenderer.tileSprites[loadInterface]) {
                    AbstractRenderer.tileSprites[loadInterface] = new Widget2[groupSize];
                }
                for (int childId = 0; childId < childCount; childId++) {
                    // Slots that are already filled are kept, so a retry after a partial load only
                    // decodes the missing children.
                    if (null == AbstractRenderer.tileSprites[loadInterface][childId]) {
                        byte[] widgetData = InterfaceState.archive.getFile(loadInterface, childId);
                        if (widgetData != null) {
                            final Widget2 widget = AbstractRenderer.tileSprites[loadInterface][childId] = new Widget2();
                            // Packs the interface id into the high 16 bits and the child id into
                            // the low bits; interface 602 child 5 gives 602 * 65536 + 5 =
                            // 39452677.
                            widget.uid = childId + (loadInterface << 16);

                            // The first byte picks the decoder: -2 and -1 use readWidget (-2 also
                            // hides the widget), and any other value uses readWidgetDefault, with
                            // hidden set only for values 60 to 127.
                            if (widgetData[0] == -2) {
                                widget.hidden = true;
                                widget.readWidget(new Buffer(widgetData));
                            } else if (-1 == widgetData[0]) {
                                widget.readWidget(new Buffer(widgetData));
                            } else {
                                widget.hidden = (widgetData[0] < 0 ? false : (widgetData[0] & 255) >= 60);
                                widget.readWidgetDefault(new Buffer(widgetData));
                            }

                            // adjustWidget shifts stored coordinates by a fixed amount, so it must
                            // run once per new widget, as it does here.
                            adjustWidget(loadInterface, widget);
                        }
                    }
                }

                if (Client.pendingLoads > 0 || Client.startSize > 0) {
                    int i;
                    final int loadingGroup = -1;
                    // Only while client loading counters are positive does loading an interface
                    // update the load state of each loadEntries row that names it.
                    for (i = 0; i < Client.loadEntries.length; ++i) {
                        if (Client.loadEntries[i][0] == loadInterface) {
                            Client.setLoadState(Client.loadEntries[i][0], Client.loadEntries[i][1]);
                        }
                    }

                    // Interfaces 622 to 649 get the load state -1 instead of a value from a table.
                    for (i = 622; i <= 649; ++i) {
                        if (i == loadInterface) {
                            Client.setLoadState(i, loadingGroup);
                        }
                    }
                }

                if (loadInterface == 719) {
                    TaskRelicPanel.addFilterButton(AbstractRenderer.tileSprites[loadInterface], groupSize - 1);
                    TaskRelicPanel.layoutRelicList(AbstractRenderer.tileSprites[loadInterface]);
                }

                if (loadInterface == 1457) {
                    com.solsalor.sprites.SpriteLoader.addSprites(AbstractRenderer.tileSprites[loadInterface], groupSize - 1);
                }

                // Set only after every child has been tried, so a failed getFile leaves a null
                // slot that a later call can fill.
                InterfaceState.loaded[loadInterface] = true;
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Adjusts a widget's position if necessary.
     *
     * @param parentWidgetId The ID of the interface the widget belongs to.
     * @param widget         The widget to adjust.
     */
    public static void adjustWidget(int parentWidgetId, final Widget2 widget) {
        // Top-level widgets of interface 602 (parentId -1) move up 10 pixels.
        if (parentWidgetId == 602 && widget.parentId == -1) {
            widget.y -= 10;
        } else if ((parentWidgetId == 664 || parentWidgetId == 665) &&
                WidgetLayout.sidebarGroupIds.contains(widget.childId - 1665)) {
            widget.flagged = true;
            // In interfaces 664 and 665, widgets whose childId minus 1665 is in sidebarGroupIds
            // are flagged; these six child ids shift 13 left and all the others shift 13 up,
            // through both the original and the current coordinate.
            boolean isAdjustable = widget.childId == 821 || widget.childId == 823 ||
                    widget.childId == 841 || widget.childId == 2506 || widget.childId == 2486 || widget.childId == 2488;
            if (isAdjustable) {
                widget.originalX -= 13;
                widget.setX(widget.originalX);
            } else {
                widget.originalY -= 13;
                widget.setY(widget.originalY);
            }
        }
    }

    static void refreshHealthBars(int i, WorldView view) {
        for (int j = 0; j < PlayerUpdate.updateCount; j++) {
            int index = PlayerUpdate.updateIndices[j];
            Player player = view.getPlayer(index);
            // Mask bytes are read in updateIndices order, so this must run at exactly the point in
            // the packet where these masks start.
            int uid = Network.inBuffer.readUnsignedByte();
            // The mask grows to two or three bytes: bit 0x10 adds a second byte as bits 8-15, and
            // bit 0x4000, which only that second byte can set, adds a third byte as bits 16-23;
            // bytes 0x10, 0x40 give 0x4010, so a third byte follows.
            if (0 != (0x10 & uid))
                uid += Network.inBuffer.readUnsignedByte() << 8;
            if ((uid & 0x4000) != 0)
                uid += Network.inBuffer.readUnsignedByte() << 16;
            PlayerMasks.notifyPlayer(uid, index, (byte) -79, player);
        }
    }

    static String flashUrl = "flash2:";
    static String flashPrefix = "flash2:";

    /**
     * Both URL fields start as "flash2:" and become null here.
     */
    public static void clearFlashUrls() {
        flashUrl = null;
        flashPrefix = null;
    }

    /**
     * Delegates updating to the wrapped component.
     *
     * @param g The graphics context to draw on.
     */
    @Override
    public void update(Graphics g) {
        // Overriding update replaces Canvas's default update behaviour, so the wrapped component
        // alone decides what an update draws.
        component.update(g);
    }

    /**
     * Delegates painting to the wrapped component.
     */
    @Override
    public void paint(Graphics g) {
        component.paint(g);
    }

    /**
     * Decodes one 8x8 chunk of map region data into the given world view.
     */
    static void decodeRegion(int width, int startX, int startY, CollisionMap[] maps, int offsetX, byte flipped, byte[] regionData, int chunkLevel, int nbChunkX, int nbChunkY, boolean lowdefinition, int unused, WorldView view) {
        try {
            // When not in low definition, the 8x8 target area is first cleared with a fixed mask
            // in the collision flags of plane startY, but only on interior tiles: x + startX from
            // 1 to sizeX - 2 and y + offsetX from 1 to sizeY - 2.
            if (!lowdefinition) {
                for (int x = 0; -9 < ~x; x++) {
                    for (int y = 0; 8 > y; y++) {
                        if (0 < startX + x && x + startX < view.getSizeX() - 1 && -1 > ~(y + offsetX) && -view.getSizeY() < ~(offsetX + y)) {
                            maps[startY].flags[x + startX][y + offsetX] = BitUtil.and(maps[startY].flags[x + startX][y + offsetX], -16777217);
                        }
                    }
                }
            }

            Buffer buffer = new Buffer(regionData);
            // Low definition reads only one level of terrain, so the rest of the buffer is read
            // from that point onward.
            final int maxRegionZ = lowdefinition ? 1 : 4;
            for (int z = 0; z < maxRegionZ; z++) {
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; -65 < ~y; y++) {
                        // Each of the 64x64 tiles per level is passed to decodeTile because the
                        // data is read in sequence; only tiles on chunkLevel inside the 8x8 source
                        // chunk at (nbChunkX, nbChunkY) get target coordinates, mapped through
                        // Cache.tileId and Node2.localIndex with width and offset by offsetX and
                        // startX.
                        if (~chunkLevel == ~z && nbChunkX <= x && 8 + nbChunkX > x && nbChunkY <= y && y < 8 + nbChunkY) {
                            TileDecoder.decodeTile(0, 0, lowdefinition, buffer, Cache.tileId(width, (byte) -117, 7 & x, 7 & y) + offsetX, Node2.localIndex(width, true, y & 7, x & 7) + startX, (byte) 63, width, startY, unused, view);
                        } else {
                            TileDecoder.decodeTile(0, 0, lowdefinition, buffer, -1, -1, (byte) 123, 0, 0, unused, view);
                        }
                    }
                }
            }

            // Bit 0 of a trailing byte (treated as 0 once the buffer is exhausted) decides whether
            // the override and lighting sections are read at all.
            if ((((buffer.pos < buffer.data.length) ? buffer.readUnsignedByte() : 0) & 1) == 0) {
                return;
            }

            while (~buffer.data.length < ~buffer.pos) {
                // The section continues only while each marker equals 129; any other value steps
                // pos back by one byte and leaves the loop so the lighting reader sees it.
                if (-130 != ~buffer.readSmallInt()) {
                    --buffer.pos;
                    break;
                }

                for (int z = 0; z < 4; z++) {
                    byte type = buffer.readSmallValue();
                    // Per level, type 1 carries a 16x16 grid of bytes, one for each 4x4 tile
                    // block, and type 0 clears the target area; other types read nothing more for
                    // that level.
                    if (type != 0) {
                        if (~type == -2) {
                            int x;
                            for (x = 0; 64 > x; x += 4) {
                                for (int y = 0; -65 < ~y; y += 4) {
                                    byte data = buffer.readSmallValue();
                                    // Only levels up to chunkLevel apply, and every level writes
                                    // into mapOverrides[startY].
                                    if (~z >= ~chunkLevel) {
                                        for (int tx = x; ~tx > ~(x + 4); ++tx) {
                                            for (int ty = y; ty < 4 + y; ++ty) {
                                                if (~tx <= ~nbChunkX && ~tx > ~(8 + nbChunkX) && ~ty <= ~nbChunkY && ~ty > ~(nbChunkY + 8)) {
                                                    int realX = startX + Node2.localIndex(width, true, 7 & ty, 7 & tx);
                                                    int chunkY = Cache.tileId(width, (byte) -97, tx & 7, ty & 7) + offsetX;
                                                    // Writes are bounds-checked per tile because the
                                                    // mapped target may fall partly outside the view.
                                                    if (0 <= realX && view.getSizeX() > realX && -1 >= ~chunkY && ~chunkY > -(view.getSizeY() + 1)) {
                                                        view.mapOverrides[startY][realX][chunkY] = data;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        int maxCol;
                        // The clear range is clamped to the view on both axes; for example, startX
                        // = -3 gives minCol 0 and maxCol 4.
                        if (z <= chunkLevel) {
                            maxCol = 7 + startX;
                            int minCol = startX;
                            int maxRow = 7 + offsetX;
                            int minRow = offsetX;
                            if (-1 < ~maxRow) {
                                maxRow = 0;
                            } else if (view.getSizeY() <= maxRow) {
                                maxRow = view.getSizeY();
                            }
                            if (0 <= maxCol) {
                                if (~maxCol <= -(view.getSizeX() + 1)) {
                                    maxCol = view.getSizeX();
                                }
                            } else {
                                maxCol = 0;
                            }
                            if (offsetX < 0) {
                                minRow = 0;
                            } else if (view.getSizeY() <= offsetX) {
                                minRow = view.getSizeY();
                            }
                            if (startX < 0) {
                                minCol = 0;
                            } else if (view.getSizeX() <= startX) {
                                minCol = view.getSizeX();
                            }

                            while (maxCol > minCol) {
                                for (int row = minRow; row < maxRow; row++) {
                                    view.mapOverrides[startY][minCol][row] = 0;
                                }
                                ++minCol;
                            }
                        }
                    }
                }
            }

            int objectRegionId = 0;
            // Lighting is read only when SceneFlags.ready is set and not in low definition.
            if (SceneFlags.ready && !lowdefinition) {
                ModelLightingDefinition data = null;

                while (buffer.data.length > buffer.pos) {
                    int type = buffer.readSmallInt();
                    if (type != 0) {
                        // Type 1 holds a count followed by that many ToneSynth records, type 0
                        // holds a ModelLightingDefinition (a later one replaces an earlier one),
                        // and any other type throws, which the catch below wraps.
                        if (-2 == (~type)) {
                            int objectCount = buffer.readSmallInt();
                            if (-1 > ~objectCount) {
                                for (int thisObjectRegionId = 0; ~objectCount < ~thisObjectRegionId; ++thisObjectRegionId) {
                                    ToneSynth synth = new ToneSynth(buffer);

                                    // Records with mode 31 carry an extra long, looked up through
                                    // NetworkState to set the waveform.
                                    if (~synth.mode == -32) {
                                        NetworkState object2 = NetworkState.lookup(buffer.readLong());
                                        synth.setWaveform((byte) 123, object2.primary, object2.secondary, object2.tertiary, object2.quaternary);
                                    }

                                    // Positions use 128 units per tile, so x = 2500 is tile 19,
                                    // and x & 1023 = 452 is the offset inside the 1024-unit,
                                    // 8-tile chunk that is remapped below.
                                    int objectCX = synth.x >> 7;
                                    int objectCY = synth.y >> 7;
                                    if (~chunkLevel == ~synth.level && ~objectCX <= ~nbChunkX && objectCX < nbChunkX + 8 && ~nbChunkY >= ~objectCY && ~(nbChunkY + 8) < ~objectCY) {
                                        int localX = RecordNode.select(width, synth.x & 1023, (byte) -83, 1023 & synth.y) + startX * 128;
                                        int localY = TerrainRenderer.rotate(synth.x & 1023, width, false, 1023 & synth.y) + offsetX * 128;
                                        synth.x = localX;
                                        synth.y = localY;
                                        objectCX = synth.x >> 7;
                                        objectCY = synth.y >> 7;
                                        if (objectCX >= 0 && -1 >= ~objectCY && view.getSizeX() > objectCX && objectCY < view.getSizeY()) {
                                            // Enabled when bit 2 of view.scene.settings[1] is set at
                                            // the object's tile.
                                            synth.enabled = ~(2 & view.scene.settings[1][objectCX][objectCY]) != -1;
                                            // The stored z is taken as an offset below the tile
                                            // height at the record's own level.
                                            synth.z = view.scene.tileHeights[synth.level][objectCX][objectCY] - synth.z;
                                            LightManager.addLight(synth);
                                        }
                                    }
                                }
                            }
                        } else {
                            throw new IllegalStateException();
                        }
                    } else {
                        data = new ModelLightingDefinition(buffer);
                    }
                }

                if (null == data) {
                    // Every region gets a definition in refs even when the stream has none.
                    data = new ModelLightingDefinition();
                }

                // refs is indexed by chunk (the target tile divided by 8), so startX 40 fills
                // column 5.
                SceneTiles.refs[startX >> 3][offsetX >> 3] = data;
            }

            if (objectRegionId != 0) {
                int maxCol = 7 + startX;
                int maxRow = 7 + offsetX;
                for (int j4 = startX; ~j4 > ~maxCol; ++j4) {
                    for (int k4 = offsetX; ~k4 > ~maxRow; ++k4) {
                        view.mapOverrides[startY][j4][k4] = 0;
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure is rethrown through ErrorReporter with the call's arguments,
            // where arrays are shown only as "{...}" or "null".
            throw ErrorReporter.wrap(runtimeexception, "tm.E(" + width + ',' + startX + ',' + startY + ',' + (maps != null ? "{...}" : "null") + ',' + offsetX + ',' + flipped + ',' + (regionData != null ? "{...}" : "null") + ',' + chunkLevel + ',' + nbChunkX + ',' + nbChunkY + ',' + lowdefinition + ')');
        }
    }
}
