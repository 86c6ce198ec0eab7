package com.solsalor;

/**
 * Static members that stood in {@link Guard}: nothing calls them, and their bodies use names declared
 * in no file (FastQuadRenderer, ClippedQuadRenderer, Session.find, Display.main, WidgetFlags), so this file
 * stays out of the build until they are. (invoke, the sort of an int[] key array with its Object[] values,
 * is in Guard: its VisualEffect.sort(objects, last, keys, 74, 0) is ValueArray.quickSort(keys,
 * objects, 0, last); setWidgetVisible calls it there.) check's LeftClip.minX, RightClip.maxX, TopClip.minY
 * and BottomClip.maxY are ClipDrawing.clipLeft, clipRight, clipTop and clipBottom (the inclusive bounds
 * test ToneSynth.drawCircle and ShapeRasterizer.rasterCircle make before their unclipped and clipped
 * fills); no file has a quad fill of either renderer's form (nine ints; ten ints with a fixed 3).
 * dispatch's Session.find(5, i).execute() is a keyed node with one call:
 * no twin shows what execute is.
 */
final class GuardStatics {

    // Takes the unclipped path only when every point lies inside the clip bounds.
    static void check(int x1, int x2, int y1, int y2, int y3, int x3, int x4, int y4,
                      int color, int dummy) {
        try {
            // Bounds are inclusive at both ends, so a point lying exactly on a clip edge still
            // takes the fast path.
            if (x3 >= LeftClip.minX && x3 <= RightClip.maxX
                    && x1 >= LeftClip.minX && x1 <= RightClip.maxX
                    && x4 >= LeftClip.minX && x4 <= RightClip.maxX
                    && x2 >= LeftClip.minX && x2 <= RightClip.maxX
                    && y3 >= TopClip.minY && y3 <= BottomClip.maxY
                    && y4 >= TopClip.minY && y4 <= BottomClip.maxY
                    && y1 >= TopClip.minY && y1 <= BottomClip.maxY
                    && y2 >= TopClip.minY && y2 <= BottomClip.maxY) {
                FastQuadRenderer.draw(y1, color, y4, x4, x2, y2, y3, x1, x3);
            } else {
                // The clipped renderer takes its arguments in a different order plus a fixed 3;
                // keep this order when either signature changes.
                ClippedQuadRenderer.draw(x3, x1, y4, 3, color, y2, y1, x2, x4, y3);
            }
        } catch (RuntimeException exception) {
            // The trace records every argument, including the otherwise unused last one, so the
            // rethrown error shows the failing call.
            throw ErrorReporter.wrap(exception,
                    "oi.C(" + x1 + "," + x2 + "," + y1 + "," + y2 + "," + y3 + "," + x3 + ","
                    + x4 + "," + y4 + "," + color + "," + dummy + ")");
        }
    }

    static void dispatch(int i, int j) {
        try {
            Session.find(5, i).execute();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "oi.J(" + i + "," + j + ")");
        }
    }

    static void reset(int l) {
        try {
            Display.main.refresh();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "oi.G(" + l + ")");
        }
    }

    static void setWidgetVisible(int i, boolean flag) {
        try {
            // The flag is set before the optional call, so it stays changed even if that call
            // throws.
            WidgetFlags.visible = flag;
            if (i != 2) {
                invoke(22, null, null);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception,
                    "oi.D(" + i + ",,," + flag + ")");
        }
    }
}
