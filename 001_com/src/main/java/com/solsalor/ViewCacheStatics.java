package com.solsalor;

/**
 * Members that stood in {@link ViewCache}: the frustum field with reset, create,
 * createState, setTile and refresh. Nothing calls them (DebugRenderer's ViewCache.entries and
 * SpriteRebuilder's resetPools/invalidate are other names), and they use ViewFrustum, SceneView,
 * RenderContext, DisplayMode, TextureStore, Lighting, FogTable, RenderOptions.quality, the 8-argument
 * ViewState and its initGpu, TileState and SharedState.handler, which are declared in no file, so this
 * file stays out of the build. (The rectangle outline, fillTiles, is in ViewCache: its
 * ArrayFill.fill(Raster.rows[row], from, to, value) is SpriteLoader.fillSpan(RasterBuffer.rows[row], left,
 * right, colour), the span fill the other frames draw their rows with, FontCache.drawRows
 * and SpanBuffers.)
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

    static void refresh() {
        SharedState.handler.setMode(104);
        SharedState.handler.setTimestamp(0L);
    }
}
