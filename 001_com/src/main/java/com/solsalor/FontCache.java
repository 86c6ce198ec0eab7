package com.solsalor;

public final class FontCache {
    /** The loaded fonts by id (their sprite group in the sprite archive). */
    static AdvancedMemoryCache cache = new AdvancedMemoryCache(50);
    static String loadedMessage = "Loaded fonts";
    static String separator = ",";

    /**
     * Any mode nulls the cache and separator; only mode 0 also drops loadedMessage.
     */
    public static void clear(int mode) {
        try {
            cache = null;
            separator = null;
            if (mode == 0) {
                loadedMessage = null;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tl.A(" + mode + ")");
        }
    }

    /**
     * The font of the id (a widget's fontId: its sprite group in the sprite archive), loaded once
     * and kept in the cache; null while the group cannot be read.
     */
    public static TextFont get(int fontId) {
        TextFont font = (TextFont) cache.get(fontId);
        if (font == null) {
            font = TextFont.load(Archive.spriteArchive, fontId);
            if (font != null) {
                cache.put(font, fontId);
            }
        }
        return font;
    }
}
