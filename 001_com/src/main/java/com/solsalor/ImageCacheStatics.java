package com.solsalor;


/**
 * A static member that stood in {@link ImageCache}: a clear of the image caches (clear). Nothing calls it, and
 * the world view fields it clears (cachedImages, cachedImageData) are declared in no file, so this file stays
 * out of the build.
 */
final class ImageCacheStatics {

    /**
     * Drops every static image cache, including the world view's cached images and data; they stay
     * null until reassigned.
     */
    public static void clear(int d) {
        try {
            Client.topLevelWorldView.cachedImages = null;
            separator = null;
            loaded = null;
            sprites = null;
            osrsImages = null;
            Client.topLevelWorldView.cachedImageData = null;
            clanImages = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "mi.C(" + d + ")");
        }
    }
}
