package com.solsalor;

/**
 * Static members that stood in {@link ViewTransform} and have nothing to do with its transform:
 * an entry handler and a timer reset. Nothing calls them, and the classes they use (EntryTable,
 * EntryStore, EntryHandler, SceneManager, PrimaryTimers, SecondaryTimers, TimerCounter) are
 * declared in no file, so this file stays out of the build until they are. (The clipped
 * horizontal line, renderClipped, is in ViewTransform under the clip's built names.)
 * Also two of the three shape passes of the ViewTransform shape (sampleRow, sampleCol, instance
 * methods moved unchanged): nothing constructs a ViewTransform shape or calls them, and LineRenderer
 * (seven values: the shape's x, four bounds, its y and -2; no such draw is in any file, though
 * SpriteBaseStatics.drawRegion is a 6-value unclipped frame outline) and ShapeRenderer (five values:
 * its kind and four bounds) are in no file. The third, sample, is in ViewTransform (its SpriteRenderer.render is
 * MaskBlendOperation.drawRegion).
 */
final class ViewTransformStatics {

    static void processEntry(int x, boolean shift, int y, int index, int plane, boolean force) {
        if (EntryTable.isValid(index)) EntryHandler.handle(y, shift, plane, 235, x, EntryStore.entries[index], force);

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

    @Override
    void sampleRow(int x, int y) {
        // With x = 100 and a coefficient of 2048, which is 0.5, the term is 100 * 2048 >> 12 = 50.
        int yScaled = y * this.scaleX >> 12;
        int xSheared = this.shearX * x >> 12;
        int ySheared = this.shearY * y >> 12;
        int xScaled = this.scaleY * x >> 12;
        LineRenderer.render(this.x, ySheared, xScaled, yScaled, xSheared, this.y, -2);
    }

    @Override
    void sampleCol(int x, int y) {
        int xSheared = x * this.shearY >> 12;
        int xScaled = x * this.scaleX >> 12;
        int yScaled = y * this.scaleY >> 12;
        int ySheared = y * this.shearX >> 12;
        ShapeRenderer.render(xSheared, kind, ySheared, xScaled, yScaled);
    }

}
