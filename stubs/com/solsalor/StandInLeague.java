/*
 * Stand-in for the game's server, which is not rebuilt: the two league screens the client lays out
 * itself, held in the stand-in's interface archive (StandInCache) in Widget2's plain form, with only
 * the children the client's own code reads. No art or layout is copied from anywhere.
 * - TASKS (719), the task list TaskRelicPanel.layoutRelicList fills from Achievement2 when it opens
 *   (InterfaceManager.openInterface, GameCanvas.loadInterface): a top container (0), the list
 *   container (1) and the row template, its children: the row background (2, the one widget whose
 *   opacity is 220, the mark the layout looks for), the description (3) and reward (4) texts, a
 *   hidden widget (5) and the tier icon (6); GameCanvas.loadInterface adds the filter button after
 *   the last child.
 * - RELICS (721), the relic screen TaskRelicPanel.refreshProgressBar fills when it opens: RELIC_CHILDREN
 *   children, every one an empty container but for the progress bar (123) and its tier markers
 *   (120-122, 202, 206), the seven relic slots (125-131) and the status line (133).
 * The texts the client sets are drawn in the small font, whose glyphs StandInFonts rasterizes.
 */
package com.solsalor;

import java.util.Arrays;

final class StandInLeague {
    static final int TASKS = 719;
    static final int RELICS = 721;
    /** The highest child refreshProgressBar reads is an achievement's component + 2 (213 + 2). */
    static final int RELIC_CHILDREN = 216;
    /** The font of the texts (Client.getSmallFont's). */
    static final int SMALL_FONT = 494;

    private StandInLeague() {
    }

    /** Puts both screens into the stand-in's interface archive. */
    static void add(StandInCache cache) {
        cache.put(cache.interfaceArchive, TASKS, null, tasks());
        cache.put(cache.interfaceArchive, RELICS, null, relics());
    }

    static byte[][] tasks() {
        return new byte[][] {
                StandInCache.widget(0, -1, 0, 0, 512, 334, null),
                StandInCache.widget(0, 0, 6, 30, 500, 298, null),
                rectangle(3, 1, 16, 0, 484, 38, 0x5a5245, true, 220),
                text(1, 66, 2),
                text(1, 66, 20),
                rectangle(3 + 60, 1, 0, 0, 16, 16, 0, false, 0),
                widget(5, 1, 24, 3, 32, 32, new byte[] {-1, -1, -1, -1}),
        };
    }

    static byte[][] relics() {
        byte[][] files = new byte[RELIC_CHILDREN][];
        files[0] = StandInCache.widget(0, -1, 0, 0, 512, 334, null);
        files[123] = rectangle(3, 0, 56, 40, 400, 12, StandInCache.OUTLINE, false, 0);
        for (int marker : TaskRelicPanel.tierMarkerIds) {
            files[marker] = rectangle(3, 0, 0, 36, 10, 20, StandInCache.OUTLINE, true, 0);
        }
        for (int slot = 0; slot < TaskRelicPanel.relicWidgetIds.length; slot++) {
            files[TaskRelicPanel.relicWidgetIds[slot]] = rectangle(3, 0, 56 + slot * 56, 80, 48, 48, StandInCache.OUTLINE, false, 0);
        }
        files[133] = text(0, 56, 10);
        for (int child = 1; child < files.length; child++) {
            if (files[child] == null) {
                files[child] = StandInCache.widget(0, 0, 0, 0, 0, 0, null);
            }
        }
        return files;
    }

    /** A rectangle (type 3, or 63 hidden) under the parent child: its colour, hover colour 0, filled or not, its opacity. */
    private static byte[] rectangle(int type, int parent, int x, int y, int width, int height, int colour, boolean filled, int opacity) {
        return widget(type, parent, x, y, width, height,
                new byte[] {(byte) (colour >> 16), (byte) (colour >> 8), (byte) colour, 0, 0, 0, (byte) (filled ? 1 : 0), (byte) opacity});
    }

    /** An empty text (type 4) under the parent child: the small font, orange, no hover colour, left and top aligned, shadowed. */
    private static byte[] text(int parent, int x, int y) {
        return widget(4, parent, x, y, 400, 16, new byte[] {(byte) (SMALL_FONT >> 8), (byte) SMALL_FONT, 0, (byte) 0xff, (byte) 0x98, 0x1f, 0, 0, 0, 0, 0, 0, 1});
    }

    /**
     * StandInCache.widget's common fields (of a container, whose scroll height is dropped) with the
     * type and the type's own fields given.
     */
    private static byte[] widget(int type, int parent, int x, int y, int width, int height, byte[] fields) {
        byte[] head = StandInCache.widget(0, parent, x, y, width, height, null);
        byte[] widget = Arrays.copyOf(head, head.length - 2 + fields.length);
        widget[0] = (byte) type;
        System.arraycopy(fields, 0, widget, head.length - 2, fields.length);
        return widget;
    }
}
