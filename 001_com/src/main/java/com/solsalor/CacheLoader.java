package com.solsalor;

/**
 * Sets the decoded caches up for the renderer just switched to (GameWindow.cacheLoader). The cache
 * sizes set-up of LdSpriteStatics.configureCaches names more caches, which are in no file; here the
 * model caches, whose models were built for the other renderer, are emptied and sized for level 5.
 */
final class CacheLoader {

    void configure(int token) {
        ModelCache.reset((byte) 0);
        ModelCache.resize(5, token);
    }
}
