package com.solsalor;

/**
 * Members that stood in {@link ViewCache}, moved here unchanged: the frustum field with reset, create,
 * createState, setTile, fillTiles and refresh. Nothing calls them (DebugRenderer's ViewCache.entries and
 * SpriteRebuilder's resetPools/invalidate are other names), and they use ViewFrustum, SceneView,
 * RenderContext, DisplayMode, TextureStore, Lighting, FogTable, RenderOptions.quality, the 8-argument
 * ViewState and its initGpu, TileState, ArrayFill, Raster and SharedState.handler, which are declared in
 * no file, so this file stays out of the build.
 */
final class ViewCacheStatics {


    static ViewFrustum frustum = new ViewFrustum();

    static SceneView create() {
        try {
            SceneView cache = new SceneView(RenderContext.target,
                DisplayMode.current,
                Palette.colors[0],
                TextureStore.maps[0],
                GroundItem.tileBuffer[0],
                Lighting.levels[0],
                FogTable.depths[0],
                RenderOptions.quality);
            Client.invalidate();
            return cache;
        } catch (RuntimeException e) {
            // Failures are rethrown through ErrorReporter, tagged with the method code and its
            // argument values.
            throw ErrorReporter.wrap(e,
                    "kh.B()");
        }
    }

    static ViewState createState(byte proj) {
        try {
            ViewState state = new ViewState(RenderContext.target,
                DisplayMode.current,
                Palette.colors[0],
                TextureStore.maps[0],
                GroundItem.tileBuffer[0],
                Lighting.levels[0],
                FogTable.depths[0],
                RenderOptions.quality);
            // Since 86 is not 104, a proj of 55 or less makes setTile run its fillTiles step as
            // well as selecting tile -88.
            if (proj <= 55) {
                setTile(86,
                    -88);
            }
            // GPU setup runs only in GPU mode and always before the client is invalidated.
            if (Client.getInstance().isGpu()) {
                state.initGpu();
            }
            Client.invalidate();
            return state;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "kh.B(" + proj + ")");
        }
    }

    public static void reset(int modi) {
        try {
            frustum = null;
            // The frustum is always dropped, but frustumFlag changes only for modi of 96 or less.
            if (modi <= 96) {
                frustumFlag = 55;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "kh.E(" + modi + ")");
        }
    }

    static void setTile(int guard,
                        int tile) {
        try {
            // Any guard other than 104 also runs the fillTiles step before the tile is selected.
            if (guard != 104) {
                fillTiles(114,
                        95, -80, (byte) -90, -2, 56);
            }
            TileState.active.select(tile);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "kh.C(" + guard + "," + tile + ")");
        }
    }

    /**
     * Draws a rectangle outline into the raster rows: the top and bottom rows are filled
     * between the two columns, the rows in between only get both edge columns set.
     */
    static void fillTiles(int value,
                          int toColumn,
                          int top,
                          byte guard,
                          int bottom,
                          int fromColumn) {
        try {
            ArrayFill.fill(Raster.rows[top++],
                    fromColumn, toColumn, value);
            ArrayFill.fill(Raster.rows[bottom--],
                    fromColumn, toColumn, value);
            if (guard >= 23) {
                // The increment and decrement above already moved past the two filled rows, so
                // with top 2 and bottom 5 rows 2 and 5 get the full span and only rows 3 and 4 get
                // their edge columns. This happens only when guard is at least 23.
                for (int row = top; row <= bottom; row++) {
                    int[] pixels = Raster.rows[row];
                    pixels[toColumn] = value;
                    pixels[fromColumn] = value;
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "kh.A(" + value + "," + toColumn + "," + top + "," + guard + "," + bottom + "," + fromColumn + ")");
        }
    }

    static void refresh() {
        SharedState.handler.setMode(104);
        SharedState.handler.setTimestamp(0L);
    }
}
