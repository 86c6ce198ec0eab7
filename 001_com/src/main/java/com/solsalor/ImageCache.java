package com.solsalor;

public final class ImageCache extends TextureOperation {

    private int alpha;

    public ImageCache() {
        // 4096 matches what decode derives from a byte of 255, so the default equals the top of
        // that range.
        this(4096);
    }

    static boolean[] loaded;
    static int count;
    public static SpriteBase[] sprites;
    public static SpriteBase[] osrsImages;
    static SpriteBase[] clanImages;
    static int counter;
    static String separator = ",";
    /** The screen's display modes of at least 800x600, one a size, by area (HashNode.getImages lists them once). */
    static SpriteInfo[] images;


    @Override
    int[] getMonochromeOutput(int i, byte b) {
        try {
            // the division is skipped when its divisor would be zero
            int guard = (30 - b) / 36 != 0 ? 14 / ((30 - b) / 36) : 0;
            int[] dst = monoCache.getRow(-16409, i);
            // The palette and alpha are only applied when monoCache.dirty; otherwise the looked-up
            // array is returned untouched.
            if (monoCache.dirty) {
                ArrayUtil.fill(dst, 0, TextureOperation.width, alpha);
            }
            return dst;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mi.D(" + i + "," + b + ")");
        }
    }

    @Override
    void decode(int i, Buffer src, boolean bln) {
        try {
            if (!bln) {
                getMonochromeOutput(121, (byte) 52);
            }
            if (i == 0) {
                // Scales a byte 0..255 onto 0..4096 with truncating division: 255 gives 4096, 128
                // gives 2056.
                alpha = (src.g1() << 12) / 255;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e,
                    "mi.A(" + i + "," + (src != null ? "{...}" : "null") + "," + bln + ")");
        }
    }

    private ImageCache(int i) {
        super(0, true);
        try {
            alpha = i;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mi.<init>(" + i + ")");
        }
    }

    static boolean ready = true;

    static AdvancedMemoryCache instance = new AdvancedMemoryCache(4);

    /**
     * After this call instance stays null until reassigned, so readers must check for null.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Drops every static image cache, including the cached instance and TileData's tiles; they stay
     * null until reassigned.
     */
    public static void clear(int d) {
        try {
            Client.cachedInstance = null;
            separator = null;
            loaded = null;
            sprites = null;
            osrsImages = null;
            TileData.tiles = null;
            clanImages = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mi.C(" + d + ")");
        }
    }
}
