/*
 * Mutable position and size tied to a fixed CachedMapRenderer owner.
 */
package com.solsalor;

public final class RegionBounds {
    final CachedMapRenderer owner;
    int width;
    int height;
    int x;
    int y;

    RegionBounds(CachedMapRenderer owner) {
        this.owner = owner;
    }
}
