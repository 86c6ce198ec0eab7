package com.solsalor;

/**
 * An object's shadow in HD: an alpha mask, one byte a pixel in rows of width pixels, that the
 * ground tiles it covers take into their textures (MapTileTexture.updateTexture). Object
 * definitions hand it back with the object model (CacheEntry.alpha).
 */
final class AlphaImage {
    byte[] alpha;
    int width;
}
