package com.solsalor;

/**
 * Static members that stood in {@link SceneModel}: initTables, unload
 * and decodeRecord with the fields only they touch. Nothing calls them (the built
 * SceneDrawer holds the same mf statics, its other copies in SceneDrawerStatics), and they use
 * SceneDefaults, ModelRecord, PaletteTable, ShadeTable and ViewOffset, which are declared
 * in no file, so this file stays out of the build. (initKeyCodes is in SceneModel.)
 */
final class SceneModelStatics {

    static SceneDefaults instance = new SceneDefaults();
    static SceneCache sceneCache;
    static byte[][] sceneBytes;
    public static void initTables(SceneRasterizer sceneRasterizer, int[] paletteEntries, int[] shadeEntries, int[] cachedKits, int[] recordTable, int[] buffer, SceneTiles sceneTiles) {
        // The tables are assigned first, so they are in place before prepare and render run.
        PaletteTable.entries = paletteEntries;
        ShadeTable.entries = shadeEntries;
        PlayerAppearance.cachedKits = cachedKits;
        ModelRecord.table = recordTable;
        ModelBuilder.buffer = buffer;
        SceneLoader.prepare(sceneTiles);
        // Rendering runs only when tile data exists, and the loading flag is set around it.
        if (sceneTiles.tileData != null) {
            sceneTiles.setLoading(true);
            sceneTiles.render(sceneRasterizer, true);
            // The view reset happens only when this setting is on, and still inside the loading
            // bracket.
            if (ClientSettings.resetView) {
                ViewState.dirty = false;
                ViewOffset.set(0, 0);
                SelectionState.set(null);
                LightManager.clearSlots();
            }
            sceneTiles.setLoading(false);
        }
    }

    public static void unload() {
        // Afterwards instance stays null until something assigns it again.
        sceneBytes = null;
        sceneCache = null;
        instance = null;
    }

    static ModelRecord decodeRecord(byte n, Buffer byteReader) {
        try {
            // Guard value: anything above -55 yields no record
            if (n > -55) {
                return null;
            }
            // Reads exactly four shorts, two bytes and one int, in that order; a rejected n
            // returns before anything is read from byteReader.
            return new ModelRecord(byteReader.readShort(), byteReader.readShort(), byteReader.readShort(), byteReader.readShort(),
                    byteReader.readByte(), byteReader.readByte(), byteReader.readInt());
        } catch (RuntimeException runtimeException) {
            // The wrapped message records n and only whether byteReader was null, never its
            // contents.
            throw ErrorReporter.wrap(runtimeException, "mf.C(" + n + "," + (byteReader != null ? "{...}" : "null") + ")");
        }
    }
}
