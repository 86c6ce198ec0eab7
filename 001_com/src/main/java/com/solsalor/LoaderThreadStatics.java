package com.solsalor;

/**
 * Static members that stood in {@link LoaderThread} but are no part of the audio feeder thread: the
 * release of its caches with the top-level view's render cache, and a grid fill through a grid builder.
 * Nothing calls them, and what they use (WorldView.renderCache, GridBuilder, Grid) exists nowhere, so
 * this file stays out of the build until it does. buildGrid fills a grid with the octave noise of the
 * built texture operation ToneSynthesizer: GridBuilder.setFlags(16251) has the form and guard of its
 * postDecode(16251), setRow(true, row, grid[row]) that of fillSamples(boolean, int, int[]), its scale
 * (4096 * a float) is the persistence ToneSynthesizer keeps in mode (1638, 0.4 of 4096), and
 * Grid.configure(122, rows, cols) sets the size the rows are made at (TextureOperation.setSize, cols wide).
 * Which of ToneSynthesizer's int settings (pitch, stages, depth, offset) the builder's originX, originY
 * and depth are, no file tells (four fields for three values), so the builder stays unnamed.
 */
final class LoaderThreadStatics {
    public static void clearCaches(int i) {
        try {
            LoaderThread.shortCache = null;
            LoaderThread.worldCache = null;
            // cacheValid is cleared only when i is at most 75; the other caches are always
            // dropped.
            if (i <= 75) {
                LoaderThread.cacheValid = false;
            }

            Client.topLevelWorldView.renderCache = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "cj.G(" + i + ')');
        }
    }

    static int[][] buildGrid(boolean flip, int originX, int cols, int rows, int extra, int originY, int depth, float scale, byte guard) {
        try {
            if (guard >= -52) {
                LoaderThread.buildSprites();
            }

            int grid[][] = new int[rows][cols];
            GridBuilder builder = new GridBuilder();
            // Fixed point with 4096 as 1.0, e.g. a scale of 0.5 becomes 2048.
            builder.scale = (int) (4096.0F * scale);
            builder.originX = originX;
            builder.originY = originY;
            builder.flip = flip;
            builder.depth = depth;
            builder.setFlags(16251);
            Grid.configure(122, rows, cols);

            // ~k > ~rows is k < rows, so every grid row is filled once.
            for (int k = 0; ~k > ~rows; k++) {
                builder.setRow(true, k, grid[k]);
            }

            return grid;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrap(runtimeexception, "cj.B(" + flip + ',' + originX + ',' + cols + ',' + rows + ',' + extra + ',' + originY + ',' + depth + ',' + scale + ',' + guard + ')');
        }
    }
}
