package com.solsalor;

/**
 * Static members that stood in {@link ViewTransform} and have nothing to do with its transform:
 * an entry handler, a clipped scene draw and a timer reset. Nothing calls them, and the classes
 * they use (EntryTable, EntryStore, EntryHandler, RangeStart, RangeEnd, CoordinateMapper,
 * ScaleState, OffsetState, SceneManager, PrimaryTimers, SecondaryTimers, TimerCounter) are
 * declared in no file, so this file stays out of the build until they are.
 */
final class ViewTransformStatics {

    static void processEntry(int x, boolean shift, int y, int index, int plane, boolean force) {
        if (EntryTable.isValid(index)) EntryHandler.handle(y, shift, plane, 235, x, EntryStore.entries[index], force);

    }

    static void renderClipped(int localX, int id, boolean flag, int localY, int level) {
        try {
            // The range check is inclusive at both ends; levels outside it draw nothing.
            if (level >= RangeStart.start && level <= RangeEnd.end) {
                // Both coordinates are mapped with the same scale and offset before drawing.
                localX = CoordinateMapper.map(ScaleState.scale, localX, (byte) 0, OffsetState.offset);
                localY = CoordinateMapper.map(ScaleState.scale, localY, (byte) 0, OffsetState.offset);
                SceneDrawer.drawAt(id, level, localY, (byte) -123, localX);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ta.L(" + localX + "," + id + "," + flag + "," + localY + "," + level + ")");
        }
    }

    static void resetState() {
        SceneManager.current.clear(-124);

        int j;
        // Both timer arrays are cleared over their first 32 entries, and the count is reset with
        // them.
        for (j = 0; j < 32; ++j) {
            PrimaryTimers.values[j] = 0L;
        }

        for (j = 0; j < 32; ++j) {
            SecondaryTimers.values[j] = 0L;
        }

        TimerCounter.count = 0;
    }
}
