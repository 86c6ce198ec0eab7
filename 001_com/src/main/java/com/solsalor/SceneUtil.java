/*
 * Static helpers for a game client's scene and input handling: a tile placement test against four
 * corner heights, a player lookup by name that walks toward the match and queues an action packet,
 * and a widget option handler that runs the widget's script and queues a click packet. Both packet
 * paths write into the shared Network.outBuffer, opcode first and then the target ids. The class
 * also holds shared static arrays and flags, of which resetState clears names and buffer, plus
 * instance fields that none of these methods touch.
 */
package com.solsalor;

public final class SceneUtil {
    static int[] xs = new int[50];
    static int[] ys = new int[50];
    static int[] zs = new int[50];
    static SceneHelper[] helpers = new SceneHelper[14];
    static AbstractSprite[] sprites;
    static int[] flags = new int[5];
    static String rectDebugKey = "rect_debug=";
    static int counter = 0;
    static String pattern = "%2";
    /** The 128 x 256 cells ScenePainter.fillBuffer seeds and smooths (swapped with ScratchBuffer.buffer each pass). */
    static int[] table = new int[128 * 256];
    int offset;
    byte[] bytes;
    int width;
    int height;
    int left;
    int top;
    byte[] payload;
    int length;
    int position;

    /**
     * Returns false at once unless tiles.isBlocked reports the tile; otherwise every one of the
     * four corner checks below must pass for a true result.
     */
    static boolean canPlace(int level, int x, int y, int offset, SceneTiles tiles) {
        if (!tiles.isBlocked(level, x, y)) {
            return false;
        }
        // A tile spans 128 units, so x << 7 is its origin; each test point is inset one unit from
        // the edge, e.g. x = 3 gives baseX 384 and points at 385 and 511. Heights are read at x +
        // 1 and y + 1, so tileHeights needs one more entry than tiles in each direction.
        int baseX = x << 7;
        int baseY = y << 7;
        // Test all four corners of the tile at their own heights
        return tiles.canPass(baseX + 1, tiles.tileHeights[level][x][y] + offset, baseY + 1)
                && tiles.canPass(baseX + 128 - 1, tiles.tileHeights[level][x + 1][y] + offset, baseY + 1)
                && tiles.canPass(baseX + 128 - 1, tiles.tileHeights[level][x + 1][y + 1] + offset, baseY + 128 - 1)
                && tiles.canPass(baseX + 1, tiles.tileHeights[level][x][y + 1] + offset, baseY + 128 - 1);
    }

    static void applyPlayerAction(int i, int startIndex, String s, WorldView view) {
        try {
            Player thisPlayer;
            boolean found = false;
            int index = startIndex;
            // Since ~n equals -n - 1, this is index < playerCount; the scan starts at startIndex
            // and ends at the first match because of the break.
            while (~index > ~view.playerCount) {
                thisPlayer =
                        ((Player) view.players.get(view.playerIndices[index]));
                // The local player and nameless entries are skipped; a null s never matches
                // because equalsIgnoreCase(null) returns false.
                if (null != thisPlayer && thisPlayer
                        != Client.localPlayer && null != thisPlayer.username
                        && thisPlayer.username.equalsIgnoreCase(s)) {
                    found = true;
                    // A path from the local player's first path point toward the target's is
                    // computed before any packet is queued.
                    WidgetUtil.findPath(1, 0, 0, Client.localPlayer.pathY[0],
                            thisPlayer.pathY[0], false, 1, 0, thisPlayer.pathX[0], 2,
                            0, Client.localPlayer.pathX[0],
                            view);
                    // Each action code writes its own opcode and then the target's player index;
                    // ~i == -7 holds for i = 6 and ~i == -8 for i = 7. Codes with no branch, such
                    // as 2 or 3, still walk but send nothing.
                    if (1 == i || 4 == i) {
                        Network.outBuffer.writeOpcode(68);
                        Network.outBuffer.writeShort(i);
                        Network.outBuffer.writeShort(view.playerIndices[index]);
                    } else if (4 == i) {
                        Network.outBuffer.writeOpcode(180);
                        Network.outBuffer.writeShort(view.playerIndices[index]);
                    } else if (5 == i) {
                        Network.outBuffer.writeOpcode(4);
                        Network.outBuffer.writeShortA(view.playerIndices[index]);
                    } else if (~i == -7) {
                        Network.outBuffer.writeOpcode(133);
                        Network.outBuffer.writeShortA(view.playerIndices[index]);
                    } else if (~i == -8) {
                        Network.outBuffer.writeOpcode(114);
                        Network.outBuffer.writeShort(view.playerIndices[index]);
                    }
                    break;
                }
                index++;
            }
            // A null or blank name reports nothing; otherwise a failed lookup posts the error text
            // followed by the name to chat.
            if (!found && null != s && s.trim().length() > 0) {
                ChatMessages.addMessage("",
                        (ToneSynth.errorMessage + s), 0);
            }
        } catch (RuntimeException runtimeexception) {
            // The rethrown error records the arguments but replaces the name's content with a
            // placeholder.
            throw ErrorReporter.wrap(runtimeexception, "wh.D(" + i + ',' + startIndex + ',' + (s != null ? "{...}" : "null") + ')');
        }
    }


    static String[] names;
    static short limit = 256;
    static boolean reset = false;
    static int mode = 2;
    static int[] buffer;

    /**
     * Returns a new array with the same elements, so later writes to either array don't reach the
     * other; null in gives null out, and an empty array gives a new empty array.
     */
    static short[] copyShorts(short[] values) {
        if (null != values) {
            short[] copy = new short[values.length];
            System.arraycopy(values, 0, copy, 0, values.length);
            return copy;
        }
        return null;
    }

    /**
     * Same as the five-argument form with flag false, so forcing then comes only from the widget
     * id checks.
     */
    public static void addClientEvent(String typedText,
                                      int childIndex, int op, int widgetId) {
        addClientEvent(typedText, childIndex, op, widgetId, false);
    }

    public static void addClientEvent(String typedText,
                                      int childIndex, int op, int widgetId, boolean flag) {
        // When widgetId and childIndex resolve to no widget, nothing runs and no packet is sent.
        Widget2 widget = AbstractSprite.getWidget(widgetId, childIndex);
        if (null != widget) {
            // The op script runs whenever the widget has op arguments, even if the access or click
            // mask checks below then block the packet.
            if (widget.onOpArgs != null) {
                ClientScriptEvent event = new ClientScriptEvent();
                event.arguments = widget.onOpArgs;
                event.source = widget;
                event.typedText = typedText;
                event.op = op;
                ToneSynth.runScript(event);
            }
            boolean proceed = true;
            // Only widgets with a positive contentType must also pass WidgetAccess.isAllowed with
            // 205; the rest proceed by default.
            if (0 < widget.contentType) {
                proceed = WidgetAccess.isAllowed(205, widget);
            }
            if (proceed) {
                boolean forceNext = flag;
                switch (widgetId) {
                    case 42926188:
                    case 42926189:
                        forceNext = true;
                        break;
                }
                // componentIds is matched against the full id, while knownGroupIds is matched
                // against widgetId >> 16, the high 16 bits, so any child of a listed group is
                // forced.
                if (WidgetLayout.componentIds.contains(widgetId)) {
                    forceNext = true;
                } else if (WidgetLayout.knownGroupIds.contains(widgetId >> 16)) {
                    forceNext = true;
                }
                // each option sends its own opcode followed by the widget id and child index
                if (Widget2.getClickMask(widget).isOptionEnabled(op - 1) || forceNext) {
                    // The click mask is zero-based, so op 1 tests option 0. The ~op tests cover
                    // ops 2, 3, 5, 7, 8, 9 and 10, since ~op equals -op - 1; ops outside 1 to 10
                    // pass the checks but send nothing.
                    if (1 == op) {
                        Network.outBuffer.writeOpcode(113);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (-3 == ~op) {
                        Network.outBuffer.writeOpcode(37);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (~op == -4) {
                        Network.outBuffer.writeOpcode(134);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (op == 4) {
                        Network.outBuffer.writeOpcode(137);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (~op == -6) {
                        Network.outBuffer.writeOpcode(140);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (6 == op) {
                        Network.outBuffer.writeOpcode(210);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (-8 == ~op) {
                        Network.outBuffer.writeOpcode(148);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (-9 == ~op) {
                        Network.outBuffer.writeOpcode(104);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (-10 == ~op) {
                        Network.outBuffer.writeOpcode(9);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                    if (~op == -11) {
                        Network.outBuffer.writeOpcode(28);
                        Network.outBuffer.writeInt(widgetId);
                        Network.outBuffer.writeShort(childIndex);
                    }
                }
            }
        }
    }

    /**
     * names and buffer are always dropped; reset is set to true only when flag is false and is
     * never cleared here, so a true flag leaves it as it was.
     */
    public static void resetState(boolean flag) {
        try {
            names = null;
            if (!flag) {
                SceneUtil.reset = true;
            }
            SceneUtil.buffer = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "vg.B(" + flag + ")");
        }
    }

}
