package com.solsalor;

public final class Bounds {
    /**
     * Only the owner is fixed. Position and size are mutable and start at 0.
     */
    final CachedMapRenderer owner;
    int width;
    int height;
    int x;
    int y;

    Bounds(CachedMapRenderer owner) {
        this.owner = owner;
    }
}
