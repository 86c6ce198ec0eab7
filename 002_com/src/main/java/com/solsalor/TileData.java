package com.solsalor;

public final class TileData extends TextureOperation
{
    public static SpriteBase[] shapes;
    public static SpriteBase[] colours;
    static SpriteBase[] names;

    // Scene tiles, indexed by plane (4), tile x and tile y.
    static MapTile[][][] tiles = new MapTile[4][Client.getSceneSize()][Client.getSceneSize()];
    static int index;
    static boolean[] flags;
    static int count;
    static boolean ready = true;
    static String separator = ",";

    private int scale;

    /**
     * The floor an HD terrain tile is drawn with (RegionWalker.buildVertexBatches, handed the floor
     * ids of the tiles the software floor pass draws, TerrainBatches.build): its texture (-1 none), the
     * scene units one texture repeat spans (128: once a tile, as the software floor maps it) and
     * whether it blends into the next tiles' (no floor definition says so: it does not).
     */
    int textureId = -1;
    int textureScale;
    boolean blended;

    /** The terrain floor of floor definition id (FloorDefinition.getOverlay, the floors the scene's tiles are painted with). */
    static TileData lookup(int id) {
        FloorDefinition floor = FloorDefinition.getOverlay(id);
        TileData data = new TileData();
        data.textureId = floor != null ? floor.textureId : -1;
        data.textureScale = 128;
        return data;
    }

    private TileData(int scale)
    {
        super(0, true);
        try {
            this.scale = scale;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(
                    e, "mi.<init>(" + scale + ")");
        }
    }
    public TileData() {
        // 4096 is the top of the fixed-point range, the same value a type 0 byte of 255 yields.
        this(4096);
    }

    public static void unload(int value) {

        // After this, tiles, shapes, colours, names and flags are null until reassigned, so any
        // use before then throws NullPointerException.
        try {
            Client.cachedInstance = null;
            separator = null;
            flags = null;
            shapes = null;
            colours = null;
            tiles = null;
            names = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(
                    e, "mi.C(" + value + ")");
        }
    }

    @Override
    void decode(int type,
             Buffer buffer,
             boolean valid) {
        try {
            if (!valid) {
                getMonochromeOutput(
                        121, (byte) 52);
            }
            // Only type 0 carries a value, so other types leave scale as it is. The byte is
            // shifted before dividing so precision survives: 255 gives 4096, and 128 gives 524288
            // / 255 = 2056.
            if (type == 0) {
                // Maps a 0-255 value onto the 0-4096 fixed-point range
                this.scale = (buffer.readUnsignedByte() << 12)
                        / 255;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(
                    e,
                    "mi.A("
                            + type
                            + ","
                            + (buffer != null ? "{...}" : "null")
                            + "," + valid + ")");
        }
    }

    @Override
    int[] getMonochromeOutput(
            int index,
            byte check)
    {
        try {
            int quotient = 14 / ((30 - check) / 36);
            int[] pixels = monoCache.getRow(
                    -16409, index);
            // A freshly provided buffer is filled with the constant value
            if (monoCache.dirty) {
                // A buffer not flagged as changed is returned with its existing contents.
                ArrayUtil.fill(
                        pixels,
                        0,
                        (TextureOperation.width),
                        this.scale);
            }
            return pixels;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(
                    e, "mi.D(" + index + "," + check + ")");
        }
    }
}
